// Stand-in of the host: Forge's pre-initialization event.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

    private final File configFile;

    /** The Loader passes the config folder's {@code <modid>.cfg}. */
    public FMLPreInitializationEvent(File configFile) {
        this.configFile = configFile;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
