/*
 * Writes a hand-made splashes.cfg into a fresh folder, with good, out-of-range and unreadable
 * values, and loads the mod from it. The test then checks the values SplashesConfig holds. Next it
 * backdates the file and reloads, and checks that neither the content nor the modification time
 * changed.
 */
package com.cydatix.splashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.minecraftforge.fml.common.Loader;
import org.junit.Test;

/** The values in splashes.cfg are what the mod uses. */
public class SettingsFileTest {

    @Test
    public void editedValuesAreUsedWithinRangeAndAPlainReloadWritesNothing() throws Exception {
        File dir = Files.createTempDirectory("splashes").toFile();
        File cfg = new File(dir, "splashes.cfg");
        // soundVolume 9 is held to 2.0 and rainSplashRadius 1 becomes 4; the unreadable maybe and
        // lots fall back to true and 256.
        Files.write(cfg.toPath(), ("general {\n    D:splashIntensity=2.5\n    D:soundVolume=9\n    B:enabled=maybe\n}\n"
                + "features {\n    B:enableRainSplashes=false\n}\n"
                + "performance {\n    I:maxTrackedEntities=lots\n    I:rainSplashRadius=1\n}\n").getBytes("UTF-8"));
        Loader.loadMod(SplashesMod.class, dir);

        assertEquals(2.5f, SplashesConfig.splashIntensity, 0f);
        assertEquals(2.0f, SplashesConfig.soundVolume, 0f);
        assertFalse(SplashesConfig.enableRainSplashes);
        assertTrue(SplashesConfig.enabled);
        assertEquals(256, SplashesConfig.maxTrackedEntities);
        assertEquals(4, SplashesConfig.rainSplashRadius);
        // Loading rewrites the file with every property, including massInfluence, which the file
        // never had.
        String written = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        assertTrue(written.contains("D:splashIntensity=2.5") && written.contains("D:massInfluence=1.0"));

        // Any write by the reload would replace this backdated time.
        assertTrue(cfg.setLastModified(1000L));
        SplashesConfig.reload();
        assertEquals(1000L, cfg.lastModified());
        assertEquals(written, new String(Files.readAllBytes(cfg.toPath()), "UTF-8"));
    }
}
