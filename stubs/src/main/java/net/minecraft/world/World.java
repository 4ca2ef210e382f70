// Stand-in of the host: a Minecraft 1.12.2 client world of block states 256 high, with one
// biome and a rain strength that the host sets. Vanilla particles and sounds are kept in lists.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World {

    public static final IBlockState AIR = () -> Material.AIR;
    public static final IBlockState WATER = () -> Material.field_151586_h;
    public static final IBlockState STONE = () -> Material.ROCK;
    private static final int HEIGHT = 256;

    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private Biome biome = new Biome(true, 0.8f);
    private float rainStrength;

    public void setBlockState(BlockPos pos, IBlockState state) {
        blocks.put(new BlockPos(pos.getX(), pos.func_177956_o(), pos.getZ()), state);
    }

    /** Sets every block of the box between the two corners, both included. */
    public void fill(int x0, int y0, int z0, int x1, int y1, int z1, IBlockState state) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    setBlockState(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    public void setRainStrength(float rainStrength) {
        this.rainStrength = rainStrength;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state == null ? AIR : state;
    }

    /** Just above the highest non-air block of the column, or y 0 for an empty column. */
    public BlockPos func_175725_q(BlockPos pos) {
        int y = HEIGHT - 1;
        // Any non-air block counts, unlike Minecraft, where only movement-blocking or liquid
        // blocks set this height.
        while (y >= 0 && func_180495_p(new BlockPos(pos.getX(), y, pos.getZ())).func_185904_a() == Material.AIR) {
            y--;
        }
        return new BlockPos(pos.getX(), y + 1, pos.getZ());
    }

    public boolean func_175678_i(BlockPos pos) {
        // Uses that height, unlike Minecraft, which reads the chunk's light heightmap.
        return func_175725_q(pos).func_177956_o() <= pos.func_177956_o();
    }

    public Biome func_180494_b(BlockPos pos) {
        // Ignores the position, unlike Minecraft's per-column biomes.
        return biome;
    }

    public float func_72867_j(float partialTicks) {
        // Ignores partialTicks, unlike Minecraft, which blends previous and current strength by
        // it.
        return rainStrength;
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z,
                              double mx, double my, double mz, int... parameters) {
        // Only records the spawn and drops the int parameters; nothing is drawn.
        particles.add(new SpawnedParticle(type, x, y, z, mx, my, mz));
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z,
                              SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Keeps no position or player.
        sounds.add(new PlayedSound(sound, category, volume, pitch));
    }

    public static class SpawnedParticle {
        public final EnumParticleTypes type;
        public final double x, y, z, mx, my, mz;

        SpawnedParticle(EnumParticleTypes type, double x, double y, double z, double mx, double my, double mz) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.mx = mx;
            this.my = my;
            this.mz = mz;
        }
    }

    public static class PlayedSound {
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume, pitch;

        PlayedSound(SoundEvent sound, SoundCategory category, float volume, float pitch) {
            this.sound = sound;
            this.category = category;
            this.volume = volume;
            this.pitch = pitch;
        }
    }
}
