// Stand-in of the host: Forge's config screen. It keeps what it is given; Done posts the change
// for its mod on the event bus, as the screen's Done button does.
package net.minecraftforge.fml.client.config;

import java.io.File;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class GuiConfig extends GuiScreen {

    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final boolean allRequireWorldRestart;
    public final boolean allRequireMcRestart;
    public final String title;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
                     boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
        this.allRequireWorldRestart = allRequireWorldRestart;
        this.allRequireMcRestart = allRequireMcRestart;
        this.title = title;
    }

    /** The path as seen from the game folder, the working directory here. */
    public static String getAbridgedConfigPath(String path) {
        String gameDir = new File("").getAbsolutePath() + File.separator;
        return path.startsWith(gameDir) ? path.substring(gameDir.length()) : path;
    }

    public void pressDone() {
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
    }
}
