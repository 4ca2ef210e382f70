// Stand-in of the host: Minecraft 1.12.2's Tessellator. Drawing keeps the buffered vertices in
// a list the host can read, since there is no GL here.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {

    private static final Tessellator INSTANCE = new Tessellator();

    private final BufferBuilder buffer = new BufferBuilder();

    /** Every vertex drawn so far, laid out as BufferBuilder records them. */
    public final List<double[]> drawn = new ArrayList<>();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        drawn.addAll(buffer.vertices);
        buffer.vertices.clear();
    }
}
