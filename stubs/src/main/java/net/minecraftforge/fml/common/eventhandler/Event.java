// Stand-in of the host: the base of Forge's bus events.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
