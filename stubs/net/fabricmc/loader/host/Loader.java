/*
 * Only string entries work in mixins here; Fabric Loader also accepts config objects.
 */
package net.fabricmc.loader.host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Stand-in for Fabric Loader: reads fabric.mod.json from the class path, applies its mixin configs,
 * then creates its "main" and "client" entrypoints and calls them, once per process; as a program, it
 * then runs the game's stand-in.
 */
public final class Loader {
    private static boolean started;

    private Loader() {
    }

    public static void main(String[] args) throws Exception {
        start();
        net.minecraft.ExampleRun.main(args);
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        JsonObject mod;
        try (Reader reader = new InputStreamReader(
                Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new JsonParser().parse(reader).getAsJsonObject();
        }
        List<String> configs = new ArrayList<>();
        mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        HostMixinService.start(configs);

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Only bare class names work here, and a missing main or client list throws; Fabric Loader
        // also accepts adapter objects, method references and absent lists.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
