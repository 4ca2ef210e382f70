/*
 * Exercises the mod's three particle classes. One test runs a full entry splash through Host. The
 * other tests tick single particles by hand and render each one alone, reading its geometry back
 * from the Tessellator's vertex list. A vertex entry is read as x at index 0 and y at index 1, and
 * a quad as four vertices in a row. Every test starts from a fresh pool.
 */
package com.cydatix.splashes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydatix.splashes.particle.CrownSheetParticle;
import com.cydatix.splashes.particle.EntryDropletParticle;
import com.cydatix.splashes.particle.RippleParticle;

import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import org.junit.Test;

/** The mod's particles live, move and draw. */
public class ParticleTest {

    /**
     * The test reads what each render appends to this list, and renderAfter clears it.
     */
    private static final List<double[]> DRAWN = Tessellator.func_178181_a().drawn;

    @Test
    public void splashParticlesDrawWithTheModsTexturesAndAllEnd() {
        World world = Host.pool();
        // A 0.6-a-tick fall into the pool's centre is fast enough for crown sheets and ripples.
        Host.enter(Host.add(new EntityLivingBase(world), 0.5, 64.2, 0.5, 0, -0.6, 0));
        Host.ticks(5);

        assertTrue(Host.MC.func_110434_K().bound.contains(CrownSheetParticle.TEXTURE));
        assertTrue(Host.MC.func_110434_K().bound.contains(RippleParticle.TEXTURE));
        assertFalse(DRAWN.isEmpty());
        // Sixty more ticks are expected to outlast every particle the entry made, leaving the
        // manager empty.
        Host.ticks(60);
        assertTrue(Host.MC.field_71452_i.particles.isEmpty());
    }

    @Test
    public void rippleRadiusSwingsIsClippedToTheWaterAndEndsOffWater() {
        World world = Host.pool();
        // Base 1, frequency 0.18, amplitude 0.08: radius 1.0 at tick 0, 1.077 at 1, 1.007 at 3.
        Particle open = new RippleParticle(world, 0.5, 64.02, 0.5, 1f, 0.18f, 0.08f, 0f);
        assertEquals(1.0, halfWidth(open, 0), 1e-3);
        assertEquals(1.077, halfWidth(open, 1), 1e-3);
        assertEquals(1.007, halfWidth(open, 2), 1e-3);

        // Stone either side of the centre column leaves 0.5 of water each way along x.
        world.fill(1, 63, -4, 1, 63, 4, World.STONE);
        world.fill(-1, 63, -4, -1, 63, 4, World.STONE);
        // The centre column spans x 0 to 1, so water reaches 0.5 each way from a centre at 0.5,
        // and the radius of 1 is cut to that.
        assertEquals(0.5, halfWidth(new RippleParticle(world, 0.5, 64.02, 0.5, 1f, 0.18f, 0.08f, 0f), 0), 1e-9);

        // z 7.5 lies over the stone rim, outside the water from -4 to 4.
        Particle dry = new RippleParticle(world, 0.5, 64.02, 7.5, 1f);
        // One tick is enough for a ripple with no water under it to end.
        dry.func_189213_a();
        assertFalse(dry.isAlive());
    }

    /** Ticks the particle, then renders it alone. */
    private static void renderAfter(Particle p, int ticks) {
        // The ticks come before rendering, and the particle keeps its age, so repeated calls on
        // one particle add up.
        for (int i = 0; i < ticks; i++) {
            p.func_189213_a();
        }
        // With the manager emptied, the render draws only p, and DRAWN starts with its vertices.
        Host.MC.field_71452_i.particles.clear();
        Host.MC.field_71452_i.func_78873_a(p);
        DRAWN.clear();
        Host.MC.field_71452_i.render(Host.MC.field_71439_g, 0f);
    }

    /** The rendered ripple quad's half-width in x. */
    private static double halfWidth(Particle p, int ticks) {
        renderAfter(p, ticks);
        // Vertices 0 and 2 are taken as opposite corners, so their x difference is the full width.
        return (DRAWN.get(2)[0] - DRAWN.get(0)[0]) / 2;
    }

    @Test
    public void crownSheetRisesAndFallsAsTwoSidedQuad() {
        World world = Host.pool();
        Particle sheet = new CrownSheetParticle(world, 0.5, 64.02, 0.5, 1f, 0f, 0.2f, 1f, 0.3f, 0.1f, 20);
        // Ages 2, 5, 10 and 15 of 20: sin(pi * sqrt(t)) peaks at age 5.
        int[] ages = {2, 5, 10, 15};
        double[] heights = new double[ages.length];
        for (int i = 0; i < ages.length; i++) {
            // Only the gap from the previous age is ticked (2, 3, 5 and 5 ticks), because the
            // sheet keeps its age.
            renderAfter(sheet, ages[i] - (i == 0 ? 0 : ages[i - 1]));
            heights[i] = DRAWN.get(1)[1] - DRAWN.get(0)[1];
            assertEquals(8, DRAWN.size());
            for (int v = 0; v < 4; v++) {
                // The last four vertices repeat the first four in reverse order, which makes the
                // back face of the two-sided quad.
                assertArrayEquals(DRAWN.get(v), DRAWN.get(7 - v), 0);
            }
        }
        assertTrue(heights[0] < heights[1] && heights[1] > heights[2] && heights[2] > heights[3]);
        assertEquals(0.99, heights[1], 1e-6);
        List<?> bound = Host.MC.func_110434_K().bound;
        // The sheet's texture is expected second to last, with one more bind after it in the same
        // render.
        assertEquals(CrownSheetParticle.TEXTURE, bound.get(bound.size() - 2));
    }

    @Test
    public void dropletFallsUntilItLandsOrReachesWater() {
        World world = Host.pool();
        // Starts 0.5 above the rim stone, which tops out at 64, so two ticks of -0.3 bring it to
        // 63.9, onto the stone.
        Particle onStone = new EntryDropletParticle(world, 0.5, 64.5, 7.5, 0, -0.3, 0, 1f);
        Particle intoWater = new EntryDropletParticle(world, 0.5, 64.1, 0.5, 0, -0.3, 0, 1f);
        // At y 100 and z 30.5, beyond the filled area, it meets nothing within two ticks.
        Particle inAir = new EntryDropletParticle(world, 0.5, 100, 30.5, 0, -0.3, 0, 1f);
        for (int i = 0; i < 2; i++) {
            onStone.func_189213_a();
            intoWater.func_189213_a();
            inAir.func_189213_a();
        }
        assertFalse(onStone.isAlive());
        assertFalse(intoWater.isAlive());
        assertTrue(inAir.isAlive());
    }
}
