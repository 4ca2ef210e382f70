/*
 * Builds the mod-list config screen from the mod's Forge Configuration. Entries from the four
 * categories are flattened into one list, and applied edits reach the static fields through the
 * config-changed event.
 */
package com.cydatix.splashes.config;

import com.cydatix.splashes.SplashesConfig;
import com.cydatix.splashes.SplashesMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

/**
 * Mod-list config screen; live updates via {@link com.cydatix.splashes.SplashesConfig.ChangeListener}.
 */
public class SplashesConfigGui extends GuiConfig {

    public SplashesConfigGui(GuiScreen parent) {
        // The two false flags mean no edit requires a world or game restart; the title is the
        // shortened path of the config file. It needs load to have run first.
        super(parent, collectElements(), SplashesMod.MODID, false, false,
                GuiConfig.getAbridgedConfigPath(SplashesConfig.getConfig().toString()));
    }

    private static List<IConfigElement> collectElements() {
        // Category children are appended in the order general, physics, features, performance, so
        // the screen shows one flat list; a category missing here never appears on the screen.
        List<IConfigElement> list = new ArrayList<>();
        list.addAll(new ConfigElement(SplashesConfig.getConfig().getCategory(SplashesConfig.CATEGORY_GENERAL)).getChildElements());
        list.addAll(new ConfigElement(SplashesConfig.getConfig().getCategory(SplashesConfig.CATEGORY_PHYSICS)).getChildElements());
        list.addAll(new ConfigElement(SplashesConfig.getConfig().getCategory(SplashesConfig.CATEGORY_FEATURES)).getChildElements());
        list.addAll(new ConfigElement(SplashesConfig.getConfig().getCategory(SplashesConfig.CATEGORY_PERFORMANCE)).getChildElements());
        return list;
    }
}
