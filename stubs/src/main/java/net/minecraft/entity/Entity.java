// Stand-in of the host: Minecraft 1.12.2's entity. Its box stands on its position, and it is in
// water when any block the box overlaps is water.
package net.minecraft.entity;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Box and water test are worked out on each call from the position, unlike Minecraft, which stores
 * the box and reads water from a flag set each tick on a vertically shrunk box.
 */
public class Entity {

    private static int nextId;

    public final World world;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70130_N = 0.6f;
    public float field_70131_O = 1.8f;
    public boolean field_70128_L;
    public boolean invisible;
    private final int id = nextId++;

    public Entity(World world) {
        this.world = world;
    }

    public void setPositionAndMotion(double x, double y, double z, double mx, double my, double mz) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70159_w = mx;
        field_70181_x = my;
        field_70179_y = mz;
    }

    public boolean func_82150_aj() {
        return invisible;
    }

    public int func_145782_y() {
        return id;
    }

    public AxisAlignedBB func_174813_aQ() {
        double half = field_70130_N / 2.0;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    /** A box from y 63.5 to 65.3 overlaps blocks 63 to 65; one from 64.0 does not reach 63. */
    public boolean func_70090_H() {
        AxisAlignedBB bb = func_174813_aQ();
        for (int x = (int) Math.floor(bb.field_72340_a); x < bb.field_72336_d; x++) {
            for (int y = (int) Math.floor(bb.field_72338_b); y < bb.field_72337_e; y++) {
                for (int z = (int) Math.floor(bb.field_72339_c); z < bb.field_72334_f; z++) {
                    if (world.func_180495_p(new BlockPos(x, y, z)).func_185904_a() == Material.field_151586_h) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
