package com.cydatix.splashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.minecraft.util.EnumParticleTypes.WATER_BUBBLE;
import static net.minecraft.util.EnumParticleTypes.WATER_SPLASH;

import com.cydatix.splashes.particle.CrownSheetParticle;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import org.junit.After;
import org.junit.Test;

/** Switches, pause and the caps on work. */
public class SwitchesTest {

    /** Back to the file's values. */
    @After
    public void reload() {
        SplashesConfig.reload();
    }

    /** A fast entry into a rainy pool; returns all that the mod spawned and played. */
    private static int effectsOfRainyEntry() {
        World world = Host.pool();
        world.setRainStrength(1f);
        Host.enter(Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.6, 0));
        return Host.MC.field_71452_i.particles.size() + world.particles.size() + world.sounds.size();
    }

    @Test
    public void switchesAndPauseTurnEffectsOff() {
        // The first pool starts the mod, which loads the settings that this test then changes.
        Host.pool();
        SplashesConfig.enabled = false;
        assertEquals(0, effectsOfRainyEntry());
        SplashesConfig.reload();

        Host.pool();
        Host.MC.gamePaused = true;
        Host.enter(Host.add(new EntityLivingBase(Host.MC.field_71441_e), 0.5, 64.2, 0.5, 0, -0.6, 0));
        Host.MC.field_71441_e.setRainStrength(1f);
        Host.ticks(5);
        assertEquals(0, Host.MC.field_71452_i.particles.size() + Host.MC.field_71441_e.particles.size());

        SplashesConfig.enableRainSplashes = false;
        SplashesConfig.enableEntrySplash = false;
        assertEquals(0, effectsOfRainyEntry());

        SplashesConfig.enableEntrySplash = true;
        SplashesConfig.enableScaledSound = false;
        assertTrue(effectsOfRainyEntry() > 0);
        assertTrue(Host.MC.field_71441_e.sounds.isEmpty());
    }

    @Test
    public void farInvisibleAndOverBudgetEntitiesAreSkipped() {
        World world = Host.pool();
        SplashesConfig.maxTrackedEntities = 16;
        // The player is the first listed entity; 15 more fill the budget before the diver.
        for (int i = 0; i < 15; i++) {
            Host.add(new EntityLivingBase(world), 0.5, 64, 7.5, 0, 0, 0);
        }
        Host.enter(Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.6, 0));
        assertEquals(0, Host.count(CrownSheetParticle.class));
        SplashesConfig.reload();

        world = Host.pool();
        Entity invisible = Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.6, 0);
        invisible.invisible = true;
        // 68 blocks from the player, over its own water.
        Host.add(new EntityLivingBase(world), 0.5, 64.2, 75.5, 0, -0.6, 0);
        world.fill(0, 63, 75, 0, 63, 75, World.WATER);
        Host.ticks(1);
        world.field_72996_f.forEach(e -> e.field_70163_u = e == Host.MC.field_71439_g ? 64 : 63.5);
        Host.ticks(1);
        assertEquals(0, Host.MC.field_71452_i.particles.size());
    }

    @Test
    public void maxParticlesPerEventCapsDropletsAndBubbles() {
        World world = Host.pool();
        SplashesConfig.maxParticlesPerEvent = 4;
        Host.enter(Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.6, 0));
        // Uncapped this entry gives 12 droplets and 6 bubbles.
        assertEquals(4, Host.vanilla(WATER_SPLASH));
        assertEquals(1, Host.vanilla(WATER_BUBBLE));
    }
}
