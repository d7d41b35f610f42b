package net.norneria.inventory;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.host.Loader;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8685;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the mod as Fabric Loader does, mixins first, before any test class is loaded (a class that a
 * mixin targets is only changed if it loads after that); and joins players to the tests' worlds.
 */
public class ModSession implements LauncherSessionListener {
    public static final class_8685 SKIN =
            new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide.png"), class_8685.class_7920.WIDE);

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Loader.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static <P extends class_1657> P join(class_1937 world, P player) {
        world.players.add(player);
        return player;
    }

    public static class_3222 joinServer(class_1937 world, String name) {
        return join(world, new class_3222(world, UUID.randomUUID(), name));
    }

    /** The local player: on the server, and as the local client's own player. */
    public static class_3222 joinLocal(class_1937 serverWorld, class_638 clientWorld) {
        class_3222 player = joinServer(serverWorld, "Local");
        ClientPlayNetworking.connection = player;
        class_310.method_1551().field_1724 =
                join(clientWorld, new class_746(clientWorld, player.method_5667(), "Local", SKIN));
        return player;
    }
}
