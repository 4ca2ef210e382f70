// Stand-in of the host: Minecraft 1.12.2's vertex buffer, recording vertices as plain arrays.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {

    /** Each vertex is {x, y, z, u, v, red, green, blue, alpha, sky light, block light}. */
    final List<double[]> vertices = new ArrayList<>();
    private final double[] current = new double[11];

    public void func_181668_a(int mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return put(0, x, y, z);
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return put(3, u, v);
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        return put(5, r, g, b, a);
    }

    public BufferBuilder func_187314_a(int sky, int block) {
        return put(9, sky, block);
    }

    public void func_181675_d() {
        vertices.add(current.clone());
    }

    private BufferBuilder put(int at, double... values) {
        System.arraycopy(values, 0, current, at, values.length);
        return this;
    }
}
