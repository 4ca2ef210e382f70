// Stand-in of the host: Minecraft 1.12.2's vertex formats; only the particle one.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    public static final VertexFormat field_181704_d = new VertexFormat();
}
