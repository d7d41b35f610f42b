package net.minecraft;

/**
 * Stand-in for Minecraft's IntegratedServer (class_1132), the single-player server: online mode on,
 * and Open to LAN publishes on the port it is given.
 */
public class class_1132 {
    private boolean onlineMode = true;
    private int lanPort = -1;

    public boolean method_3823() {
        return true;
    }

    public boolean method_3763(class_1934 gameMode, boolean cheatsAllowed, int port) {
        lanPort = port;
        return true;
    }

    public boolean isPublished() {
        return lanPort != -1;
    }

    public void method_3864(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    public boolean method_3828() {
        return onlineMode;
    }
}
