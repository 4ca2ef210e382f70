// Stand-in of the host: Forge's mod loader. It builds the @Mod class, calls its
// @Mod.EventHandler methods with pre-init and init, and opens the config screen of the
// guiFactory named in @Mod, as the mod list's Config button does.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader {

    public static Object loadMod(Class<?> modClass, File configDir) throws ReflectiveOperationException {
        Object mod = modClass.newInstance();
        String modid = modClass.getAnnotation(Mod.class).modid();
        fire(mod, new FMLPreInitializationEvent(new File(configDir, modid + ".cfg")));
        fire(mod, new FMLInitializationEvent());
        return mod;
    }

    private static void fire(Object mod, Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(mod, event);
            }
        }
    }

    public static GuiScreen openConfigGui(Class<?> modClass, GuiScreen parent) throws ReflectiveOperationException {
        String factoryName = modClass.getAnnotation(Mod.class).guiFactory();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).newInstance();
        factory.initialize(Minecraft.func_71410_x());
        return factory.hasConfigGui() ? factory.createConfigGui(parent) : null;
    }
}
