/*
 * Loads the mod once for the class and keeps the text of the first settings file, then checks that
 * file's layout and the config screen. The screen test sets splashIntensity, presses Done, and
 * reads back both the static field and the file. It then posts a change event for another mod id
 * and checks that the value stays as it was.
 */
package com.cydatix.splashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydatix.splashes.config.SplashesConfigGui;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Loader;
import org.junit.BeforeClass;
import org.junit.Test;

/** Loading, and the config screen from the mod list. */
public class SplashesModTest {

    private static String firstRun;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        // Read before any test edits the settings, so it holds the file as the first load wrote
        // it.
        firstRun = new String(Files.readAllBytes(new File(Host.configDir, "splashes.cfg").toPath()), "UTF-8");
    }

    @Test
    public void preInitWritesEveryPropertyWithDefaultAndComment() {
        for (String category : new String[] {"general {", "physics {", "features {", "performance {"}) {
            assertTrue(category, firstRun.contains(category));
        }
        // The comment line, a newline, a four-space indent, then the typed key and its value.
        assertTrue(firstRun.contains("# Master toggle for all Splashes effects.\n    B:enabled=true"));
        assertTrue(firstRun.contains("D:minSpeedThreshold=0.08"));
        assertTrue(firstRun.contains("I:rainSplashAttempts=50"));
        assertEquals(17, firstRun.split("\n\\s+[BDI]:").length - 1);
    }

    @Test
    public void configScreenEditReloadsForThisModOnly() throws Exception {
        SplashesConfigGui screen = (SplashesConfigGui) Loader.openConfigGui(SplashesMod.class, null);
        List<String> names = screen.configElements.stream().map(IConfigElement::getName).collect(Collectors.toList());
        // One element per property, matching the 17 written to the file.
        assertEquals(17, names.size());
        assertTrue(names.contains("enabled") && names.contains("massInfluence")
                && names.contains("enableRainSplashes") && names.contains("rainSplashRadius"));
        IConfigElement intensity = screen.configElements.get(names.indexOf("splashIntensity"));

        intensity.set("2.0");
        screen.pressDone();
        assertEquals(2.0f, SplashesConfig.splashIntensity, 0f);
        String file = new String(Files.readAllBytes(new File(Host.configDir, "splashes.cfg").toPath()), "UTF-8");
        assertTrue(file.contains("D:splashIntensity=2.0"));

        intensity.set("3.0");
        // The event names another mod, so the 3.0 set on the element is not applied and the value
        // stays 2.0.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertEquals(2.0f, SplashesConfig.splashIntensity, 0f);
    }
}
