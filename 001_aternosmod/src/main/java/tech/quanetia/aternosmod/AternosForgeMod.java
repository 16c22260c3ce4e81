/*
 * Keeps one fixed server entry in the client's saved multiplayer list and adds a title-screen
 * button that connects straight to it. Client setup queues ensureListed, which loads the saved
 * list, renames the entry matching ADDRESS, rewrites entries whose host staleAddress recognises,
 * appends the entry if none was seen, and saves only when something changed. The title-screen
 * handler places the button, and a click hands that screen to join as the parent.
 */
package tech.quanetia.aternosmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod(AternosForgeMod.MODID)
public final class AternosForgeMod {
    public static final String MODID = "aternosmod";
    /**
     * Matched case-insensitively against saved entries and also used as the connection target.
     */
    public static final String ADDRESS = "play.smp.example:25566";
    public static final String NAME = "Example SMP";

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Setup {
        private Setup() {
        }

        @SubscribeEvent
        public static void setup(FMLClientSetupEvent event) {
            // enqueueWork defers ensureListed to the main client thread instead of running it on
            // the parallel setup worker.
            event.enqueueWork(AternosForgeMod::ensureListed);
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class Screens {
        private Screens() {
        }

        @SubscribeEvent
        public static void init(ScreenEvent.Init.Post event) {
            // Every other screen returns here, so the button is added only to the title screen.
            if (!(event.getScreen() instanceof TitleScreen screen)) {
                return;
            }

            int width = 200;
            int height = 20;
            int x = screen.f_96543_ / 2 - width / 2;
            int y = screen.f_96544_ / 4 + 48 + 96 + 8;
            // The clamp keeps the button's bottom at least 28 pixels above f_96544_. For example,
            // with f_96544_ = 240, y = 60 + 152 = 212, and 232 > 212, so y becomes 192.
            if (y + height > screen.f_96544_ - 28) {
                y = screen.f_96544_ - 28 - height;
            }

            event.addListener(Button.m_253074_(Component.m_237113_("Join " + NAME), button -> join(screen))
                .m_252987_(x, y, width, height)
                .m_253136_());
        }
    }

    private static void join(Screen parent) {
        Minecraft minecraft = Minecraft.m_91087_();
        ConnectScreen.m_278792_(
            parent,
            minecraft,
            ServerAddress.m_171864_(ADDRESS),
            new ServerData(NAME, ADDRESS, false),
            false
        );
    }

    private static void ensureListed() {
        Minecraft minecraft = Minecraft.m_91087_();
        ServerList servers = new ServerList(minecraft);
        servers.m_105431_();
        boolean present = false;
        boolean changed = false;
        for (int i = 0; i < servers.m_105445_(); i++) {
            ServerData data = servers.m_105432_(i);
            // Entries without an address are skipped and left in place.
            if (data == null || data.f_105363_ == null) {
                continue;
            }
            if (ADDRESS.equalsIgnoreCase(data.f_105363_)) {
                present = true;
                if (!NAME.equals(data.f_105362_)) {
                    data.f_105362_ = NAME;
                    changed = true;
                }
                continue;
            }
            // A stale entry is rewritten in place, so it keeps its position in the list, and it
            // counts as present.
            if (staleAddress(data.f_105363_)) {
                data.f_105363_ = ADDRESS;
                data.f_105362_ = NAME;
                present = true;
                changed = true;
            }
        }
        // The entry is appended only when neither an exact nor a stale entry was found.
        if (!present) {
            servers.m_233842_(new ServerData(NAME, ADDRESS, false), false);
            changed = true;
        }
        // The list is written back only when an entry was renamed, rewritten or added.
        if (changed) {
            servers.m_105442_();
        }
    }

    // Compares the host part only; the port is kept for bracketed IPv6 literals.
    private static boolean staleAddress(String address) {
        String host = address;
        int colon = address.lastIndexOf(':');
        // For "old.smp.example:25565", the colon is at 15, so the host is "old.smp.example". With
        // no colon, the index is -1 and the whole string stays the host.
        if (colon > 0 && address.indexOf(']') < 0) {
            host = address.substring(0, colon);
        }
        return host.equalsIgnoreCase("aternos.mod")
            || host.equalsIgnoreCase("legacy.smp.example")
            || host.equalsIgnoreCase("old.smp.example");
    }
}
