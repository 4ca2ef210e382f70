package com.cydatix.splashes.config;

import java.util.Collections;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Named by {@code guiFactory} in {@link com.cydatix.splashes.SplashesMod}'s {@code @Mod}, so the mod
 * list's Config button opens {@link SplashesConfigGui}.
 */
public class SplashesGuiFactory implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraftInstance) {
        // Nothing to prepare: the screen reads the loaded config when it is built.
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        return new SplashesConfigGui(parentScreen);
    }

    /** No runtime option categories: every setting lives on the one config screen. */
    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return Collections.emptySet();
    }
}
