package com.cydatix.splashes.physics;

import com.cydatix.splashes.SplashesConfig;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityThrowable;

/**
 * Estimates the relative "mass" of an entity from size, hitbox volume, and entity type.
 *
 * Mass is a unitless scalar where {@code 1.0} corresponds to a baseline player entity.
 */
public final class MassModel {

    private MassModel() {}

    public static float estimateMass(Entity e) {
        // A null entity is given baseline mass, while the speed estimators return 0 for null.
        if (e == null) return 1.0f;

        // Volume-ish term: combine width & height; floor at small positive number so
        // zero-width or zero-height entities still yield some splash.
        float w = Math.max(e.field_70130_N, 0.05f);
        float h = Math.max(e.field_70131_O, 0.05f);
        // With the 0.05 floors the smallest possible volume is 0.000125.
        float volume = w * w * h; // mushy cube-ish

        // Density factor by entity class. Heavier-on-impact entities get a boost.
        float density = densityFactor(e);

        // Normalise: the vanilla player entity (0.6 x 1.8) gives volume ≈ 0.65, density 1.0,
        // so mass baseline is ~1.0 (after scaling).
        return volume * density * 1.55f;
    }

    /**
     * Estimates an impact speed from the entity's current motion.
     */
    public static float estimateSpeed(Entity e) {
        if (e == null) return 0f;
        double dx = e.field_70159_w;
        double dy = e.field_70181_x;
        double dz = e.field_70179_y;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public static float estimateHorizontalSpeed(Entity e) {
        if (e == null) return 0f;
        double dx = e.field_70159_w;
        double dz = e.field_70179_y;
        return (float) Math.sqrt(dx * dx + dz * dz);
    }

    public static float estimateVerticalSpeed(Entity e) {
        if (e == null) return 0f;
        // Only the magnitude is kept, so upward and downward motion count the same.
        return (float) Math.abs(e.field_70181_x);
    }

    /**
     * Multiplies a mass term by a speed term. Example: mass 1, both influences 1, speed 0.1 and
     * intensity 1 give 2 × 1.6 = 3.2, and the result is bounded to 0.25..6.
     */
    public static float splashScale(Entity e) {
        float mass = estimateMass(e);
        float speed = estimateSpeed(e);
        float massTerm = 1f + mass * SplashesConfig.massInfluence;
        float speedTerm = 1f + speed * 6f * SplashesConfig.speedInfluence;
        float s = massTerm * speedTerm * SplashesConfig.splashIntensity;
        // Hard bounds on the final scale.
        return clamp(s, 0.25f, 6.0f);
    }

    /**
     * Same as the overload above, but the speed comes from the caller instead of the entity's
     * current motion.
     */
    public static float splashScale(Entity e, float overrideSpeed) {
        float mass = estimateMass(e);
        float massTerm = 1f + mass * SplashesConfig.massInfluence;
        float speedTerm = 1f + overrideSpeed * 6f * SplashesConfig.speedInfluence;
        float s = massTerm * speedTerm * SplashesConfig.splashIntensity;
        return clamp(s, 0.25f, 6.0f);
    }

    /**
     * The first matching type wins, so an entity passing several checks gets the earliest factor.
     * Living and all other entities both get 1.
     */
    private static float densityFactor(Entity e) {
        if (e instanceof EntityBoat) return 2.5f;
        if (e instanceof EntityMinecart) return 3f;
        if (e instanceof EntityTNTPrimed) return 3.2f;
        if (e instanceof EntityFallingBlock) return 3.5f;
        if (e instanceof EntityArrow) return 0.25f;
        if (e instanceof EntityThrowable) return 0.35f;
        if (e instanceof EntityFishHook) return 0.2f;
        if (e instanceof EntityItem) return 0.3f;
        if (e instanceof EntityXPOrb) return 0.1f;
        if (e instanceof EntityLivingBase) return 1f;
        return 1f;
    }

    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }
}
