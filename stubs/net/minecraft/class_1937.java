package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's World (class_1937): the players in it. */
public class class_1937 {
    public final List<class_1657> players = new ArrayList<>();
}
