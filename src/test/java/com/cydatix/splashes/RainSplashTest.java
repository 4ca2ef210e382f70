/*
 * Runs client ticks over Host's pool with rain, then counts the ripple rings in the particle
 * manager and the splash particles in the world. The second test rebuilds the rainy pool for each
 * case. A stone roof, a cold biome, a dry biome and plain no-rain must each give zero.
 */
package com.cydatix.splashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.minecraft.util.EnumParticleTypes.WATER_SPLASH;

import com.cydatix.splashes.particle.RippleParticle;

import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import org.junit.Test;

/** Rain rings on open water around the player. */
public class RainSplashTest {

    @Test
    public void rainOnOpenWaterGivesRingsAndMicroSplashes() {
        World world = Host.pool();
        world.setRainStrength(1f);
        Host.ticks(20);

        // About 50 samples a tick, 81 of the 625 columns being water: some 130 rings.
        assertTrue(Host.count(RippleParticle.class) > 20);
        // Every particle in the manager is a ripple, so rain adds no other mod particle here.
        assertEquals(Host.MC.field_71452_i.particles.size(), Host.count(RippleParticle.class));
        assertTrue(Host.vanilla(WATER_SPLASH) > 0);
        // Every vanilla micro splash sits at the same height, 63.9675, just under the surface at
        // 64.
        world.particles.forEach(p -> assertEquals(63.9675, p.y, 1e-9));
    }

    @Test
    public void noRingsUnderRoofInColdOrDryBiomeOrWithoutRain() {
        // A roof at y 70 that covers the whole floor and more takes away the open sky.
        rainyPool().fill(-12, 70, -12, 12, 70, 12, World.STONE);
        assertEquals(0, ringsInTenTicks());

        rainyPool().setBiome(new Biome(true, 0.1f));
        assertEquals(0, ringsInTenTicks());

        rainyPool().setBiome(new Biome(false, 0.8f));
        assertEquals(0, ringsInTenTicks());

        // A plain pool has no rain.
        Host.pool();
        assertEquals(0, ringsInTenTicks());
    }

    private static World rainyPool() {
        World world = Host.pool();
        world.setRainStrength(1f);
        return world;
    }

    private static long ringsInTenTicks() {
        Host.ticks(10);
        // Ripples in the manager plus every world particle, so vanilla micro splashes count too.
        return Host.count(RippleParticle.class) + Host.MC.field_71441_e.particles.size();
    }
}
