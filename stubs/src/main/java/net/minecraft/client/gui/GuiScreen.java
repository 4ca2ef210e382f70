// Stand-in of the host: Minecraft 1.12.2's screen base class, with nothing drawn.
package net.minecraft.client.gui;

public class GuiScreen {
}
