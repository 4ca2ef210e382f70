/*
 * Keeps the mod's settings in public static fields that the event handlers read directly on every
 * tick. load creates the Forge Configuration once and then calls reload. reload reads each key
 * with its default and range, writes the values into the fields, and saves the file only when
 * something changed. Until load runs, reload does nothing and the fields keep their initializer
 * values. ChangeListener runs reload again after this mod's config screen applies edits, so the
 * handlers pick up new values on their next tick.
 */
package com.cydatix.splashes;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Holds the mod's settings as static fields, refreshed from Forge's
 * {@link Configuration} by {@link #reload()}.
 */
public final class SplashesConfig {

    // Categories.
    public static final String CATEGORY_GENERAL = "general";
    /**
     * The config screen reads these same category names to build its entry list.
     */
    public static final String CATEGORY_PHYSICS = "physics";
    public static final String CATEGORY_FEATURES = "features";
    public static final String CATEGORY_PERFORMANCE = "performance";

    /**
     * Stays null until load runs; getConfig hands it to the config screen, which dereferences it.
     */
    private static Configuration config;

    // general
    public static boolean enabled = true;
    /**
     * Initializer values match the defaults passed in reload; change both together or first-run
     * behaviour will differ from a freshly written file.
     */
    public static float splashIntensity = 1.0f;
    public static float soundVolume = 0.6f;

    // physics
    public static float massInfluence = 1.0f;
    public static float speedInfluence = 1.0f;
    /**
     * Surface ripples need horizontal speed above this value; the underwater trail needs 1.5 times
     * it, so the default 0.08 gives a trail threshold of 0.12.
     */
    public static float minSpeedThreshold = 0.08f;

    // features
    public static boolean enableEntrySplash = true;
    public static boolean enableExitDroplets = true;
    public static boolean enableSurfaceRipples = true;
    public static boolean enableUnderwaterTrail = true;
    public static boolean enableScaledSound = true;
    public static boolean enableRainSplashes = true;

    // performance
    public static int maxParticlesPerEvent = 80;
    /**
     * The water scan counts every listed entity against this cap, including null, dead, invisible
     * and distant ones, so 256 means only the first 256 list entries are looked at.
     */
    public static int maxTrackedEntities = 256;
    // performance - rain splash ring sampling (client-only)
    public static float rainSplashDensity = 1.0f;
    /**
     * Sampling covers a square of side 2 * radius + 1 centred on the player, so 12 gives 25 by 25
     * columns.
     */
    public static int rainSplashRadius = 12;
    /**
     * Per-tick attempts are (int)(attempts * density * rainStrength); 50 * 1.0 * 0.5 gives 25, and
     * any product below 1 skips the tick.
     */
    public static int rainSplashAttempts = 50;

    public static void load(File file) {
        // Only the first call creates the Configuration; a later call with another file keeps the
        // original one and just reloads it.
        if (config == null) {
            config = new Configuration(file);
        }
        // reload both fills the static fields and adds any missing keys to the file.
        reload();
    }

    public static void reload() {
        if (config == null) {
            // Without a loaded Configuration there is nothing to read, and the fields keep their
            // current values.
            return;
        }

        // general
        enabled = config.getBoolean("enabled", CATEGORY_GENERAL, true,
                "Master toggle for all Splashes effects.");
        splashIntensity = config.getFloat("splashIntensity", CATEGORY_GENERAL, 1.0f, 0.1f, 5.0f,
                "Global multiplier for splash particle count and radius.");
        soundVolume = config.getFloat("soundVolume", CATEGORY_GENERAL, 0.6f, 0.0f, 2.0f,
                "Volume of mod-added splash sounds. 0 disables additive audio.");

        // physics
        massInfluence = config.getFloat("massInfluence", CATEGORY_PHYSICS, 1.0f, 0.0f, 2.0f,
                "How strongly an entity's mass scales the splash size. 0 = ignore mass.");
        speedInfluence = config.getFloat("speedInfluence", CATEGORY_PHYSICS, 1.0f, 0.0f, 2.0f,
                "How strongly an entity's speed scales the splash size. 0 = ignore speed.");
        minSpeedThreshold = config.getFloat("minSpeedThreshold", CATEGORY_PHYSICS, 0.08f, 0.0f, 1.0f,
                "Minimum speed (blocks/tick) below which ripple/trail effects are skipped.");

        // features
        enableEntrySplash = config.getBoolean("enableEntrySplash", CATEGORY_FEATURES, true,
                "Big splash when an entity enters water.");
        enableExitDroplets = config.getBoolean("enableExitDroplets", CATEGORY_FEATURES, true,
                "Droplets falling off an entity as it exits water.");
        enableSurfaceRipples = config.getBoolean("enableSurfaceRipples", CATEGORY_FEATURES, true,
                "Expanding ripple rings for entities moving along the water surface.");
        enableUnderwaterTrail = config.getBoolean("enableUnderwaterTrail", CATEGORY_FEATURES, true,
                "Bubble trail behind fast-moving submerged entities.");
        enableScaledSound = config.getBoolean("enableScaledSound", CATEGORY_FEATURES, true,
                "Additive splash sound scaled by mass+speed.");
        enableRainSplashes = config.getBoolean("enableRainSplashes", CATEGORY_FEATURES, true,
                "Spawn ripple rings where raindrops hit exposed water surfaces.");

        // performance
        maxParticlesPerEvent = config.getInt("maxParticlesPerEvent", CATEGORY_PERFORMANCE, 80, 4, 512,
                "Hard cap on particles spawned per single splash event.");
        maxTrackedEntities = config.getInt("maxTrackedEntities", CATEGORY_PERFORMANCE, 256, 16, 4096,
                "Upper bound on entities inspected each client tick.");
        rainSplashDensity = config.getFloat("rainSplashDensity", CATEGORY_PERFORMANCE, 1.0f, 0.0f, 4.0f,
                "Multiplier on rain splash spawn count. 0 disables.");
        rainSplashRadius = config.getInt("rainSplashRadius", CATEGORY_PERFORMANCE, 12, 4, 32,
                "Horizontal radius (blocks) around the player sampled for rain splash spawns.");
        rainSplashAttempts = config.getInt("rainSplashAttempts", CATEGORY_PERFORMANCE, 50, 0, 400,
                "Sample attempts per tick before density and rain-strength scaling.");

        // Creating a missing property marks the config changed, so the first run writes the file
        // with every key and comment.
        if (config.hasChanged()) {
            config.save();
        }
    }

    public static Configuration getConfig() {
        return config;
    }

    /**
     * Handles live edits from in-game config GUI / mod-list config button.
     */
    public static class ChangeListener {
        @SubscribeEvent
        public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
            // The event fires for every mod's config screen, so only this mod's ID triggers a
            // reload.
            if (SplashesMod.MODID.equals(event.getModID())) {
                reload();
            }
        }
    }
}
