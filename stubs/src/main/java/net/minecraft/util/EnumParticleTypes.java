// Stand-in of the host: Minecraft 1.12.2's vanilla particle types; only those the mod spawns.
package net.minecraft.util;

public enum EnumParticleTypes {
    WATER_SPLASH,
    WATER_BUBBLE
}
