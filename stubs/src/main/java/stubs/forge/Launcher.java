// Stand-in: Forge's client launch.
package stubs.forge;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import stubs.Widget;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        Widget.pressTyped(start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".")).buttons);
    }

    public static TitleScreen start(Path gameDir) throws Exception {
        new Minecraft(gameDir);
        Path toml = Path.of(ClassLoader.getSystemResource("META-INF/mods.toml").toURI());
        // Greedy matching keeps only the last modId in mods.toml, so one mod loads, while Forge
        // loads every mod the file lists.
        String id = Files.readString(toml).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]*)\".*", "$1");
        List<Method> modBus = new ArrayList<>();
        List<Method> forgeBus = new ArrayList<>();
        Path root = toml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ClassLoader.getSystemClassLoader());
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(id)) {
                    type.getConstructor().newInstance();
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(id) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    for (Method method : type.getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class)) {
                            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).add(method);
                        }
                    }
                }
            }
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        post(modBus, setup);
        setup.work.forEach(Runnable::run);
        TitleScreen title = new TitleScreen();
        // Fixed size, where the game sets the scaled window size.
        title.f_96543_ = 427;
        title.f_96544_ = 240;
        post(forgeBus, new ScreenEvent.Init.Post(title));
        Widget.show(title, title.buttons);
        return title;
    }

    private static void post(List<Method> bus, Object event) throws Exception {
        for (Method method : bus) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(null, event);
            }
        }
    }
}
