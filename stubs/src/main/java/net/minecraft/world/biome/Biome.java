// Stand-in of the host: Minecraft 1.12.2's biome, reduced to whether it rains and how warm it is.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;

public class Biome {

    private final boolean canRain;
    private final float temperature;

    public Biome(boolean canRain, float temperature) {
        this.canRain = canRain;
        this.temperature = temperature;
    }

    public boolean func_76738_d() {
        return canRain;
    }

    public float func_180626_a(BlockPos pos) {
        return temperature;
    }
}
