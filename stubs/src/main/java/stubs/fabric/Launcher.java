// Stand-in: Fabric Loader's client launch.
package stubs.fabric;

import java.nio.file.Path;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.minecraft.class_310;
import net.minecraft.class_442;
import stubs.Widget;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        FabricLoader.getInstance().gameDir = gameDir;
        entrypoints();
        start(gameDir);
        Widget.pressTyped(title().buttons);
    }

    public static void entrypoints() throws Exception {
        run("preLaunch", PreLaunchEntrypoint.class, PreLaunchEntrypoint::onPreLaunch);
        run("main", ModInitializer.class, ModInitializer::onInitialize);
        run("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    private static <T> void run(String key, Class<T> type, Consumer<T> call) throws Exception {
        for (JsonObject mod : Weaver.json("fabric.mod.json")) {
            JsonArray classes = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (int i = 0; classes != null && i < classes.size(); i++) {
                // Takes only plain class names built by their no-argument constructor; Fabric
                // Loader also accepts adapter objects and Class::member references.
                call.accept(type.cast(Class.forName(classes.get(i).getAsString()).getConstructor().newInstance()));
            }
        }
    }

    public static void start(Path gameDir) {
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(new class_310(gameDir));
    }

    public static class_442 title() {
        class_442 title = new class_442();
        // Fixed size, where the game passes its scaled window size.
        ScreenEvents.AFTER_INIT.invoker().afterInit(class_310.method_1551(), title, 427, 240);
        Widget.show(title, title.buttons);
        return title;
    }
}
