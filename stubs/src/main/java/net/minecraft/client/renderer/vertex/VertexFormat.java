// Stand-in of the host: Minecraft 1.12.2's vertex format, a plain marker here.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
