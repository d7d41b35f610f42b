package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ClientWorld (class_638): the world as the local client sees it. */
public class class_638 extends class_1937 {
    public List<class_742> method_18456() {
        List<class_742> clientPlayers = new ArrayList<>();
        for (class_1657 player : players) {
            clientPlayers.add((class_742) player);
        }
        return clientPlayers;
    }
}
