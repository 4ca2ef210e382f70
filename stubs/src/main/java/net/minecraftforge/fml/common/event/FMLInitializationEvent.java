// Stand-in of the host: Forge's initialization event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
