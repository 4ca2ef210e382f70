package com.cydatix.splashes;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/** Plays the host's part in the tests, on the stand-in of stubs/. */
final class Host {

    static final Minecraft MC = Minecraft.func_71410_x();
    static File configDir;

    private Host() {}

    /** Loads the mod as Forge does, with a fresh config folder: once a JVM, so once a test class. */
    static void start() {
        try {
            configDir = Files.createTempDirectory("splashes").toFile();
            Loader.loadMod(SplashesMod.class, configDir);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stone ground at y 60 from -10 to 10, a 9 x 9 pool of water from y 61 to 63 around x, z 0
     * (surface at y 64), stone around it, open sky, no rain; the player stands on the rim at z 7.5.
     * The first pool of a test class starts the mod.
     */
    static World pool() {
        if (configDir == null) {
            start();
        }
        World world = new World();
        world.fill(-10, 60, -10, 10, 63, 10, World.STONE);
        world.fill(-4, 61, -4, 4, 63, 4, World.WATER);
        MC.field_71441_e = world;
        MC.field_71439_g = add(new EntityPlayer(world), 0.5, 64, 7.5, 0, 0, 0);
        MC.gamePaused = false;
        MC.field_71452_i.particles.clear();
        Tessellator.func_178181_a().drawn.clear();
        MC.func_110434_K().bound.clear();
        return world;
    }

    static <T extends Entity> T add(T e, double x, double y, double z, double mx, double my, double mz) {
        e.setPositionAndMotion(x, y, z, mx, my, mz);
        e.world.field_72996_f.add(e);
        return e;
    }

    /** Seen out of water at y 64.2 for one tick, then in the pool at y 63.5 for the next. */
    static <T extends Entity> T enter(T e) {
        e.field_70163_u = 64.2;
        ticks(1);
        e.field_70163_u = 63.5;
        ticks(1);
        return e;
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            MC.runTick();
        }
    }

    static long count(Class<?> type) {
        return MC.field_71452_i.particles.stream().filter(type::isInstance).count();
    }

    static long vanilla(EnumParticleTypes type) {
        return MC.field_71441_e.particles.stream().filter(p -> p.type == type).count();
    }
}
