package com.cydatix.splashes.particle;

import com.cydatix.splashes.SplashesConfig;
import com.cydatix.splashes.physics.MassModel;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-side splash emitter. Combines a flat ring of surface droplets with a crown
 * of tall, thin ribbons that shoot upward into the air. Intensity scales with entry
 * speed and the given splash scale.
 */
@SideOnly(Side.CLIENT)
public final class SplashEmitter {

    private static final Random RAND = new Random();

    private SplashEmitter() {}

    /**
     * Uses the magnitude of current vertical motion as the peak speed, so rising and falling
     * entries are treated alike.
     */
    public static void emitEntrySplash(Entity e, World world, double waterSurfaceY, float scale) {
        emitEntrySplash(e, world, waterSurfaceY, scale, MassModel.estimateVerticalSpeed(e));
    }

    /**
     * Builds a full entry splash (crown, droplet ring, bubbles, ring waves and optional sound) at
     * the centre of the entity's box on the given surface height.
     */
    public static void emitEntrySplash(Entity e, World world, double waterSurfaceY, float scale, float peakVy) {
        // The splash centre is the midpoint of each pair of opposite box bounds, so it follows the
        // box rather than the entity's position.
        AxisAlignedBB bb = e.func_174813_aQ();
        double cx = (bb.field_72340_a + bb.field_72336_d) * 0.5;
        double cz = (bb.field_72339_c + bb.field_72334_f) * 0.5;
        double y = waterSurfaceY + 0.02;

        // Below 0.1 only a single ripple spawns: no crown, droplets, bubbles, waves or sound.
        if (peakVy < 0.1f) {
            spawnGentleRipple(world, cx, y, cz, e.field_70130_N);
            return;
        }

        // Scale adds strength only above 1.0. Example: peakVy 0.5 and scale 2 give 0.55 + 0.3 =
        // 0.85.
        float strength = clamp(peakVy * 1.1f + Math.max(0f, scale - 1.0f) * 0.3f, 0.05f, 5.0f);
        // Not clamped. Example: peakVy 0.5 gives 0.475.
        double upImpulse = 0.20 + peakVy * 0.55;

        spawnCrown(world, cx, y, cz, e.field_70130_N, strength);

        // ---- Flat ring of surface droplets ----
        int count = clamp((int) (6f * strength), 4, SplashesConfig.maxParticlesPerEvent);
        // Example: width 0.6 gives max(0.18, 0.3) = 0.3, and strength 1.4 gives a ring radius of
        // 0.42.
        float ringR = Math.max(0.18f, e.field_70130_N * 0.5f) * strength;
        // One fifth of the entity's field_70159_w and field_70179_y motion is added to every
        // droplet, so the ring drifts the way the entity was moving.
        double vxBias = e.field_70159_w * 0.2;
        double vzBias = e.field_70179_y * 0.2;

        for (int i = 0; i < count; i++) {
            // Droplets are evenly spaced round the circle, each jittered by up to ±0.1 rad.
            double angle = (Math.PI * 2 * (i / (double) count))
                    + (RAND.nextDouble() - 0.5) * 0.2;
            double dirX = Math.cos(angle);
            double dirZ = Math.sin(angle);

            double horizSpeed = (0.04 + RAND.nextDouble() * 0.07) * strength;
            double vertSpeed = upImpulse * (0.7 + RAND.nextDouble() * 0.4);

            // Each droplet starts between 70% and 100% of the ring radius from the centre.
            double px = cx + dirX * ringR * (0.7 + RAND.nextDouble() * 0.3);
            double pz = cz + dirZ * ringR * (0.7 + RAND.nextDouble() * 0.3);
            double vx = dirX * horizSpeed + vxBias;
            double vz = dirZ * horizSpeed + vzBias;

            world.func_175688_a(EnumParticleTypes.WATER_SPLASH, px, y, pz, vx, vertSpeed, vz);
        }

        // ---- Underwater bubbles just below the surface around the impact ----
        int bubbles = clamp((int) (3f * strength), 1, SplashesConfig.maxParticlesPerEvent / 4);
        for (int i = 0; i < bubbles; i++) {
            double px = cx + (RAND.nextDouble() - 0.5) * ringR;
            double pz = cz + (RAND.nextDouble() - 0.5) * ringR;
            // Bubbles start 0.1 to 0.4 below the splash height.
            double py = y - 0.1 - RAND.nextDouble() * 0.3;
            world.func_175688_a(EnumParticleTypes.WATER_BUBBLE,
                    px, py, pz,
                    (RAND.nextDouble() - 0.5) * 0.04,
                    0.05,
                    (RAND.nextDouble() - 0.5) * 0.04);
        }

        // ---- Concentric horizontal ripples radiating outward (multiple stages) ----
        spawnBouncingWaves(world, cx, y, cz, ringR, strength);

        // ---- Sound, scaled by strength ----
        if (SplashesConfig.enableScaledSound && SplashesConfig.soundVolume > 0.0f) {
            Minecraft mc = Minecraft.func_71410_x();
            // The sound call passes field_71439_g as its first argument, so nothing plays while it
            // is null.
            if (mc.field_71439_g != null) {
                // Example: strength 1.4 and soundVolume 1 give 0.252.
                float volume = clamp(0.18f * strength * SplashesConfig.soundVolume, 0.05f, 2.5f);
                // Higher strength lowers the pitch. With strength in 0.05..5 this stays within
                // 0.75..1.245, so the clamp bounds are not reached.
                float pitch = clamp(1.25f - 0.1f * strength, 0.6f, 1.4f);
                mc.field_71441_e.func_184148_a(mc.field_71439_g, cx, y, cz,
                        SoundEvents.field_187547_bF,
                        SoundCategory.PLAYERS,
                        volume, pitch);
            }
        }
    }

    /**
     * Spawns droplets across the whole box footprint just above field_72338_b. Example: scale 1
     * gives 4 droplets, and there are never fewer than 2.
     */
    public static void emitExitDroplets(Entity e, World world, float scale) {
        AxisAlignedBB bb = e.func_174813_aQ();
        double cx = (bb.field_72340_a + bb.field_72336_d) * 0.5;
        double cz = (bb.field_72339_c + bb.field_72334_f) * 0.5;
        double y = bb.field_72338_b + 0.05;

        int count = clamp((int) (4f * scale), 2, SplashesConfig.maxParticlesPerEvent / 2);
        float halfW = (float) ((bb.field_72336_d - bb.field_72340_a) * 0.5);
        float halfD = (float) ((bb.field_72334_f - bb.field_72339_c) * 0.5);

        for (int i = 0; i < count; i++) {
            double px = cx + (RAND.nextDouble() - 0.5) * halfW * 2;
            double pz = cz + (RAND.nextDouble() - 0.5) * halfD * 2;
            double vx = (RAND.nextDouble() - 0.5) * 0.05;
            double vy = 0.06 + RAND.nextDouble() * 0.04;
            double vz = (RAND.nextDouble() - 0.5) * 0.05;
            float size = 0.08f + RAND.nextFloat() * 0.04f;

            // Size is scaled by 6, giving 0.48 to 0.72.
            EntryDropletParticle p = new EntryDropletParticle(world, px, y, pz, vx, vy, vz, size * 6f);
            Minecraft.func_71410_x().field_71452_i.func_78873_a(p);
        }
    }

    public static void emitSurfaceRipple(Entity e, World world, double waterSurfaceY, float scale) {
        AxisAlignedBB bb = e.func_174813_aQ();
        double cx = (bb.field_72340_a + bb.field_72336_d) * 0.5;
        double cz = (bb.field_72339_c + bb.field_72334_f) * 0.5;
        // Example: width 0.6 and scale 1 give 0.24.
        float radius = clamp(e.field_70130_N * 0.4f * scale, 0.2f, 0.8f);
        spawnGentleRipple(world, cx, waterSurfaceY + 0.02, cz, radius);
    }

    public static void emitBubbleTrail(Entity e, World world, float scale) {
        AxisAlignedBB bb = e.func_174813_aQ();
        double cx = (bb.field_72340_a + bb.field_72336_d) * 0.5;
        double cy = (bb.field_72338_b + bb.field_72337_e) * 0.5;
        double cz = (bb.field_72339_c + bb.field_72334_f) * 0.5;
        // Scale is truncated after adding 1. Example: 2.5 gives 3 bubbles, capped at 6.
        int count = clamp((int) (1f + scale), 1, 6);
        for (int i = 0; i < count; i++) {
            double px = cx + (RAND.nextDouble() - 0.5) * e.field_70130_N;
            double py = cy + (RAND.nextDouble() - 0.5) * e.field_70131_O * 0.5;
            double pz = cz + (RAND.nextDouble() - 0.5) * e.field_70130_N;
            // Bubbles get 40% of the entity's horizontal motion, reversed, so they trail behind
            // it.
            double vx = -e.field_70159_w * 0.4;
            double vy = 0.04 + RAND.nextDouble() * 0.02;
            double vz = -e.field_70179_y * 0.4;
            world.func_175688_a(EnumParticleTypes.WATER_BUBBLE, px, py, pz, vx, vy, vz);
        }
    }

    // =========================================================================
    // Crown — multi-layered upward sheets of spray
    // =========================================================================

    /**
     * Spawns a crown of thin tall particle ribbons radiating from the impact point.
     * Petal count and shape depend on entry strength, so small splashes give a
     * small fan and big splashes give a tall crown.
     */
    private static void spawnCrown(World world, double cx, double y, double cz,
                                   float entityWidth, float strength) {
        // Petal count rises with strength. Always at least 6, up to 24 for big hits.
        int petals = clamp((int) (6f + strength * 3f), 6, 24);
        // Tall ribbons — sized relative to the impact, with a floor so small splashes
        // still look like spray and not just a tiny ripple.
        float petalHeight = clamp(0.25f + strength * 0.55f, 0.25f, 3.5f);
        float petalWidth = clamp(0.18f + strength * 0.12f, 0.18f, 0.85f);
        float lean = clamp(0.06f + strength * 0.13f, 0.06f, 0.7f);
        // Example: width 0.6 and strength 1 give 0.2.
        float anchorR = clamp(entityWidth * 0.25f + strength * 0.05f, 0.05f, 0.6f);

        // Lifetime scales with strength so bigger splashes linger longer in the air
        int life = clamp((int) (10f + strength * 6f), 10, 40);

        for (int i = 0; i < petals; i++) {
            double angle = (Math.PI * 2 * (i / (double) petals))
                    + (RAND.nextDouble() - 0.5) * 0.12;
            float dirX = (float) Math.cos(angle);
            float dirZ = (float) Math.sin(angle);

            // Slight per-petal variation so the crown doesn't look uniform
            float pH = petalHeight * (0.80f + RAND.nextFloat() * 0.40f);
            float pW = petalWidth * (0.85f + RAND.nextFloat() * 0.30f);
            float pL = lean * (0.80f + RAND.nextFloat() * 0.40f);
            // Varies by -2..+2 ticks. Since life is at least 10, every petal lives at least 8.
            int pLife = life + RAND.nextInt(5) - 2;

            CrownSheetParticle petal = new CrownSheetParticle(
                    world, cx, y, cz, dirX, dirZ,
                    anchorR, pH, pW, pL, pLife);
            Minecraft.func_71410_x().field_71452_i.func_78873_a(petal);
        }

        // For very strong entries, add a second inner crown of taller, narrower, more
        // upright petals, offset by half a petal spacing from the outer ring.
        if (strength >= 2.0f) {
            // Example: strength 2 gives 4 inner petals and strength 5 gives 10.
            int innerPetals = clamp((int) (4f + (strength - 2f) * 2f), 4, 12);
            float innerHeight = petalHeight * 1.3f;
            float innerWidth = petalWidth * 0.7f;
            float innerLean = lean * 0.4f;
            int innerLife = life + 4;
            for (int i = 0; i < innerPetals; i++) {
                double angle = (Math.PI * 2 * (i / (double) innerPetals))
                        + Math.PI / innerPetals
                        + (RAND.nextDouble() - 0.5) * 0.15;
                float dirX = (float) Math.cos(angle);
                float dirZ = (float) Math.sin(angle);
                float pH = innerHeight * (0.85f + RAND.nextFloat() * 0.30f);
                float pW = innerWidth * (0.85f + RAND.nextFloat() * 0.30f);
                float pL = innerLean * (0.80f + RAND.nextFloat() * 0.40f);
                CrownSheetParticle petal = new CrownSheetParticle(
                        world, cx, y, cz, dirX, dirZ,
                        anchorR * 0.45f, pH, pW, pL, innerLife);
                Minecraft.func_71410_x().field_71452_i.func_78873_a(petal);
            }
        }
    }

    // =========================================================================
    // Bouncing waves - stacked ring waves
    // =========================================================================

    /**
     * Spawns a strength-dependent number of ring waves around the impact point.
     * Rings get staggered radii, random start phases and decreasing frequencies.
     */
    private static void spawnBouncingWaves(World world, double cx, double y, double cz,
                                            float baseRadius, float strength) {
        // Scale the number of waves with entry strength; fewer for gentle splashes.
        int rings = clamp((int) Math.ceil(strength * 0.9f), 1, 5);
        // Max reach grows with strength so bigger entries splash further.
        float maxR = clamp(baseRadius * (0.8f + strength * 0.4f), 0.25f, 3.0f);

        // For a single ring the divisor is held at 1, which puts that ring at 45% of maxR.
        // Example: 3 rings sit at 0.45, 0.725 and 1.0 of maxR.
        for (int r = 0; r < rings; r++) {
            // Each successive ring starts a little farther from the impact.
            float ringRadius = maxR * (0.45f + 0.55f * r / Math.max(1, rings - 1));

            // Random start phase so rings born at the same time do not look identical.
            float phase = (float) (RAND.nextDouble() * Math.PI * 2);

            // Rings further out get a lower frequency.
            float frequency = 0.16f - r * 0.018f;
            // Amplitude ranges from 0.10 to 0.15. With at most 5 rings, frequency falls no lower
            // than 0.088.
            float amplitude = 0.10f + RAND.nextFloat() * 0.05f;

            RippleParticle ring = new RippleParticle(world, cx, y, cz, ringRadius, frequency, amplitude, phase);
            Minecraft.func_71410_x().field_71452_i.func_78873_a(ring);
        }
    }

    // =========================================================================
    // Gentle ripple (slow descent / no impact)
    // =========================================================================

    /** Drop a single small ring for a gentle drop with no splash. */
    private static void spawnGentleRipple(World world, double cx, double y, double cz, float radius) {
        float r = clamp(radius, 0.18f, 0.6f);
        // Fixed frequency, amplitude and zero phase, so every gentle ripple looks the same apart
        // from its radius.
        RippleParticle ring = new RippleParticle(world, cx, y, cz, r, 0.18f, 0.08f, 0f);
        Minecraft.func_71410_x().field_71452_i.func_78873_a(ring);
    }

    /**
     * The lower bound is tested first. When lo exceeds hi, values below lo return lo and all
     * others return hi.
     */
    private static int clamp(int v, int lo, int hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }
}
