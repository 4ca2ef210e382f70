/*
 * Forge entry point for a client-only mod. preInit loads settings from Forge's suggested config
 * file and registers the listener for live edits. init then registers the entity and rain tick
 * handlers, so the settings are filled before any handler reads them.
 */
package com.cydatix.splashes;

import com.cydatix.splashes.event.RainSplashHandler;
import com.cydatix.splashes.event.WaterInteractionHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * FML loads guiFactory by its fully qualified name for the mod-list config button, so moving that
 * class means updating this string.
 */
@Mod(
        modid = SplashesMod.MODID,
        name = SplashesMod.NAME,
        version = SplashesMod.VERSION,
        clientSideOnly = true,
        acceptedMinecraftVersions = "[1.12,1.12.2]",
        guiFactory = "com.cydatix.splashes.config.SplashesGuiFactory"
)
public class SplashesMod {

    public static final String MODID = "splashes";
    public static final String NAME = "Splashes";
    public static final String VERSION = "1.0.0";

    @Mod.EventHandler
    @SideOnly(Side.CLIENT)
    public void preInit(FMLPreInitializationEvent event) {
        SplashesConfig.load(event.getSuggestedConfigurationFile());
        MinecraftForge.EVENT_BUS.register(new SplashesConfig.ChangeListener());
    }

    @Mod.EventHandler
    @SideOnly(Side.CLIENT)
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new WaterInteractionHandler());
        MinecraftForge.EVENT_BUS.register(new RainSplashHandler());
    }
}
