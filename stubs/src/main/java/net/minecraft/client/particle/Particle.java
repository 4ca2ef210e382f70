// Stand-in of the host: Minecraft 1.12.2's particle base class. It ages, moves with a plain
// collision against the block below, and draws itself as a camera-facing quad.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Particle {

    /** Interpolated camera position, set by the render pass before the particles draw. */
    public static double field_70556_an;
    public static double field_70554_ao;
    public static double field_70555_ap;

    protected World field_187122_b;
    protected double field_187123_c;
    protected double field_187124_d;
    protected double field_187125_e;
    protected double field_187126_f;
    protected double field_187127_g;
    protected double field_187128_h;
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    protected boolean field_187132_l;
    protected boolean field_190017_n = true;
    protected Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e = 20;
    protected float field_70545_g;
    protected float field_70552_h = 1f;
    protected float field_70553_i = 1f;
    protected float field_70551_j = 1f;
    protected float field_82339_as = 1f;

    private float scale = 1f;
    private int textureIndex;
    private boolean expired;

    protected Particle(World world, double x, double y, double z) {
        this.field_187122_b = world;
        this.field_187126_f = this.field_187123_c = x;
        this.field_187127_g = this.field_187124_d = y;
        this.field_187128_h = this.field_187125_e = z;
    }

    protected Particle(World world, double x, double y, double z, double mx, double my, double mz) {
        this(world, x, y, z);
        this.field_187129_i = mx;
        this.field_187130_j = my;
        this.field_187131_k = mz;
    }

    public void func_189213_a() {
        if (this.field_70546_d++ >= this.field_70547_e) {
            func_187112_i();
        }
    }

    /** A quad of half-size 0.1 x scale on the camera's right and up axes, at the sprite index. */
    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks,
                              float rotationX, float rotationZ,
                              float rotationYZ, float rotationXY, float rotationXZ) {
        double x = field_187123_c + (field_187126_f - field_187123_c) * partialTicks - field_70556_an;
        double y = field_187124_d + (field_187127_g - field_187124_d) * partialTicks - field_70554_ao;
        double z = field_187125_e + (field_187128_h - field_187125_e) * partialTicks - field_70555_ap;
        double s = 0.1 * scale;
        // The sheet is a 16 x 16 grid of sprites: index 19 is column 3 of row 1.
        double u = (textureIndex % 16) / 16.0;
        double v = (textureIndex / 16) / 16.0;
        int brightness = func_189214_a(partialTicks);
        double[][] corners = {{-1, -1, u + 0.0625, v + 0.0625}, {-1, 1, u + 0.0625, v},
                {1, 1, u, v}, {1, -1, u, v + 0.0625}};
        for (double[] c : corners) {
            buffer.func_181662_b(x + (c[0] * rotationX + c[1] * rotationXY) * s,
                            y + c[1] * rotationZ * s,
                            z + (c[0] * rotationYZ + c[1] * rotationXZ) * s)
                    .func_187315_a(c[2], c[3])
                    .func_181666_a(field_70552_h, field_70553_i, field_70551_j, field_82339_as)
                    .func_187314_a(brightness >> 16 & 0xFFFF, brightness & 0xFFFF).func_181675_d();
        }
    }

    public int func_70537_b() {
        return 0;
    }

    public void func_187112_i() {
        expired = true;
    }

    public boolean isAlive() {
        return !expired;
    }

    public void func_70538_b(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    public void func_82338_g(float alpha) {
        this.field_82339_as = alpha;
    }

    public void func_70536_a(int index) {
        this.textureIndex = index;
    }

    public Particle func_70541_f(float multiplier) {
        this.scale *= multiplier;
        return this;
    }

    /** Full sky and block light: 15 << 20 | 15 << 4. */
    public int func_189214_a(float partialTicks) {
        return 15 << 20 | 15 << 4;
    }

    /**
     * Adds the motion to the position. A colliding particle that would sink into a solid block
     * below stops on its top and is on the ground.
     */
    public void func_187110_a(double dx, double dy, double dz) {
        double y = field_187127_g + dy;
        field_187132_l = false;
        if (field_190017_n && dy < 0) {
            BlockPos below = new BlockPos(field_187126_f + dx, y, field_187128_h + dz);
            Material m = field_187122_b.func_180495_p(below).func_185904_a();
            if (m != Material.AIR && m != Material.field_151586_h) {
                y = below.func_177956_o() + 1;
                field_187132_l = true;
            }
        }
        field_187126_f += dx;
        field_187127_g = y;
        field_187128_h += dz;
    }
}
