// Stand-in of the host: Minecraft 1.12.2's sound categories; only the one the mod uses.
package net.minecraft.util;

public enum SoundCategory {
    PLAYERS
}
