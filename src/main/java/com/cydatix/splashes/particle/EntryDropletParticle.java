/*
 * Simulates a small tinted droplet with a starting velocity, a gravity factor and a random life of
 * 30 to 49 ticks. Each tick it lowers field_187130_j, moves, and damps its motion. It calls
 * func_187112_i when its life runs out, when field_187132_l is set after moving, or when its
 * position lies inside a water block.
 */
package com.cydatix.splashes.particle;

import net.minecraft.block.material.Material;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Water bead flung from the top of an impact (vanilla water-splash sprite). */
@SideOnly(Side.CLIENT)
public class EntryDropletParticle extends Particle {

    public EntryDropletParticle(World world, double x, double y, double z,
                                double mx, double my, double mz, float scale) {
        super(world, x, y, z, mx, my, mz);
        this.field_70545_g = 0.08F;
        this.field_70547_e = 30 + this.field_187136_p.nextInt(20);
        this.func_70538_b(0.55f, 0.75f, 1.0f);
        this.func_82338_g(0.95f);
        // Texture index is picked at random from 19 to 22.
        this.func_70536_a(19 + this.field_187136_p.nextInt(4));
        // Size is 60% of scale, but never below 0.6; scale 2 gives 1.2.
        this.func_70541_f(Math.max(scale * 0.6f, 0.6f));
        this.field_190017_n = true;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }
        // With field_70545_g at 0.08, field_187130_j drops by 0.0032 every tick.
        this.field_187130_j -= 0.04 * field_70545_g;
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        this.field_187129_i *= 0.985;
        // Vertical motion is damped less than horizontal motion (0.995 against 0.985 per tick).
        this.field_187130_j *= 0.995;
        this.field_187131_k *= 0.985;
        if (this.field_187132_l) {
            this.field_187129_i *= 0.4;
            this.field_187131_k *= 0.4;
            this.func_187112_i();
            return;
        }
        BlockPos here = new BlockPos(this.field_187126_f, this.field_187127_g, this.field_187128_h);
        // Reaching a water block ends the droplet, since it has rejoined the surface.
        if (this.field_187122_b.func_180495_p(here).func_185904_a() == Material.field_151586_h) {
            this.func_187112_i();
        }
    }

    @Override
    public int func_70537_b() { return 0; }
}
