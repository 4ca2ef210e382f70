/*
 * Sends single entities through Host's pool, then checks what the mod adds: mod particles in the
 * manager, and vanilla particles and sounds in the world. Host.enter makes an entry by showing the
 * entity above the surface for one tick and in the water the next. The exit test does the reverse.
 * The ripple and bubble tests keep the entity in the water and just tick. Each test starts from a
 * fresh pool, so counts never carry over.
 */
package com.cydatix.splashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.minecraft.util.EnumParticleTypes.WATER_BUBBLE;
import static net.minecraft.util.EnumParticleTypes.WATER_SPLASH;

import com.cydatix.splashes.particle.CrownSheetParticle;
import com.cydatix.splashes.particle.EntryDropletParticle;
import com.cydatix.splashes.particle.RippleParticle;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import org.junit.Test;

/** Entry splash, exit droplets, surface ripples and the underwater trail. */
public class WaterInteractionTest {

    @Test
    public void entryGivesCrownDropletRingBubblesWavesAndSound() {
        World world = Host.pool();
        Host.enter(Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.6, 0));

        assertTrue(Host.count(CrownSheetParticle.class) >= 6);
        assertTrue(Host.count(RippleParticle.class) >= 1);
        assertTrue(Host.vanilla(WATER_SPLASH) >= 4);
        assertTrue(Host.vanilla(WATER_BUBBLE) >= 1);
        // Surface at y 64: the droplet ring sits 0.02 above it, the bubbles below it.
        world.particles.forEach(p -> assertTrue(p.type == WATER_SPLASH ? p.y == 64.02 : p.y < 64.02));
        // A fast entry plays exactly one sound.
        assertEquals(1, world.sounds.size());
        World.PlayedSound sound = world.sounds.get(0);
        assertTrue(sound.sound == SoundEvents.field_187547_bF && sound.category == SoundCategory.PLAYERS);
        // Speed 0.6 gives scale 6 and strength 0.66 + 5 * 0.3 = 2.16; 0.18 * 2.16 * 0.6 = 0.233.
        assertEquals(0.233f, sound.volume, 0.001f);
    }

    @Test
    public void slowEntryGivesOneGentleRippleOnly() {
        World world = Host.pool();
        // An entry at 0.05 a tick gives no droplets, bubbles or sound, and its one ripple is the
        // only mod particle.
        Host.enter(Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.05, 0));

        assertEquals(1, Host.count(RippleParticle.class));
        assertEquals(1, Host.MC.field_71452_i.particles.size());
        assertTrue(world.particles.isEmpty() && world.sounds.isEmpty());
    }

    @Test
    public void heavierEntryMakesTallerCrownAndLouderSound() {
        World world = Host.pool();
        // Arrow and boat both enter at 0.3, so only their mass differs.
        Host.enter(Host.add(new EntityArrow(world), 0.5, 64.2, 0.5, 0, -0.3, 0));
        long arrowPetals = Host.count(CrownSheetParticle.class);
        float arrowVolume = world.sounds.get(0).volume;

        world = Host.pool();
        Host.enter(Host.add(new EntityBoat(world), 0.5, 64.2, 0.5, 0, -0.3, 0));
        // Arrow strength 0.91 gives 8 petals; boat strength 1.83 gives 11.
        assertEquals(8, arrowPetals);
        assertEquals(11, Host.count(CrownSheetParticle.class));
        assertTrue(world.sounds.get(0).volume > arrowVolume);
    }

    @Test
    public void surfaceSearchLooksFurtherForFasterEntries() {
        // A shaft of water from y 50 down the pool's centre column.
        World world = Host.pool();
        world.fill(0, 50, 0, 0, 60, 0, World.WATER);
        Entity slow = Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.5, 0);
        // Both start above the surface and are moved to y 55, inside the shaft, for the next tick,
        // so the surface has to be searched for.
        Entity fast = Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -6, 0);
        Host.ticks(1);
        slow.field_70163_u = 55;
        fast.field_70163_u = 55;
        Host.ticks(1);

        // Speed 0.5 scans ceil(0.5) + 4 = 5 blocks up from y 55, all water, so the slow entry
        // falls back to the box top (56.8) + 0.1; speed 6 scans ten and finds the surface at 64.
        assertTrue(world.particles.stream().anyMatch(p -> p.type == WATER_SPLASH && Math.abs(p.y - 56.92) < 1e-6));
        assertTrue(world.particles.stream().anyMatch(p -> p.type == WATER_SPLASH && p.y == 64.02));
    }

    @Test
    public void exitShedsDroplets() {
        World world = Host.pool();
        // Starts in the water at 63.5 moving up 0.2; the next tick sees it at 64.2, out of the
        // water, which counts as an exit.
        Entity e = Host.add(new EntityLivingBase(world), 0.5, 63.5, 0.5, 0, 0.2, 0);
        Host.ticks(1);
        e.field_70163_u = 64.2;
        Host.ticks(1);

        // Scale (1 + 1.0) * (1 + 0.2 * 6) = 4.4 gives 17 droplets.
        assertEquals(17, Host.count(EntryDropletParticle.class));
    }

    @Test
    public void surfaceRipplePeriodFollowsSpeed() {
        // Faster motion along the surface ripples more often: 2, 1 and 0 rings over the same
        // ticks.
        assertEquals(2, ripplesInFourTicks(0.3));
        assertEquals(1, ripplesInFourTicks(0.1));
        assertEquals(0, ripplesInFourTicks(0.05));
    }

    private static long ripplesInFourTicks(double speed) {
        // A fresh pool on each call; the entity has motion along x only, at y 63.5 in the top
        // water block.
        Host.add(new EntityLivingBase(Host.pool()), 0.5, 63.5, 0.5, speed, 0, 0);
        Host.ticks(5);
        return Host.count(RippleParticle.class);
    }

    @Test
    public void fastSubmergedEntityLeavesBubbleTrail() {
        World world = Host.pool();
        Host.add(new EntityLivingBase(world), 0.5, 61, 0.5, 0.3, 0, 0);
        // Same depth, at speeds 0.3 and 0.1: only the first one is fast enough for a trail.
        Host.add(new EntityLivingBase(world), -2.5, 61, 0.5, 0.1, 0, 0);
        Host.ticks(2);

        // Only the fast one: speed 0.3 fires every tick, scale 5.6 gives 6 bubbles drifting back.
        assertEquals(6, Host.vanilla(WATER_BUBBLE));
        // Bubbles drift against the motion: -0.12 is 0.4 of the 0.3 speed, reversed.
        world.particles.forEach(p -> assertTrue(p.x > 0 && p.mx == -0.12));
        // The trail uses vanilla bubbles only and adds nothing to the manager.
        assertEquals(0, Host.MC.field_71452_i.particles.size());
    }
}
