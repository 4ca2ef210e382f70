/*
 * Draws a flat, tinted ring on the water surface whose radius grows slowly and swings with a
 * decaying sine wave. The tick method counts ticks and removes the ring once its life ends or the
 * block under it is no longer water. Each frame, render checks that block again, computes the wave
 * radius, and clips it to the water extent found by scanning four horizontal directions. That scan
 * is cached per tick value. Drawing flushes the shared Tessellator, binds the ring texture, then
 * restores the vanilla texture and restarts the buffer.
 */
package com.cydatix.splashes.particle;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Flat ring ripple on the water surface with a damped oscillating radius:
 * base radius plus a decaying sinusoidal overshoot, clipped to the extent of
 * the surrounding water. Texture: white ring, tinted at render.
 */
@SideOnly(Side.CLIENT)
public class RippleParticle extends Particle {

    public static final ResourceLocation TEXTURE =
            new ResourceLocation("splashes", "textures/particle/ripple.png");
    private static final ResourceLocation VANILLA_PARTICLES =
            new ResourceLocation("textures/particle/particles.png");

    /**
     * Caps both the base radius and the distance scanned for surrounding water.
     */
    private static final float ABSOLUTE_MAX_RADIUS = 3.0f;

    private final float baseRadius;
    private final float frequency;
    private final float amplitude;
    private final float phase;
    private final float growth;
    private final float damping;

    /**
     * Holds the last water-extent result and the tick it was computed on; -1 marks that nothing
     * has been computed yet.
     */
    private float waterExtentCache = -1f;
    private int waterExtentTick = -1;

    public RippleParticle(World world, double x, double y, double z, float baseRadius) {
        // Defaults are 0.20 cycles per tick, a swing of 15% of the base radius, and zero phase.
        this(world, x, y, z, baseRadius, 0.20f, 0.15f, 0f);
    }

    public RippleParticle(World world, double x, double y, double z,
                          float baseRadius, float frequency, float amplitude, float phase) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // A base radius outside 0.15..3 is clamped.
        this.baseRadius = clamp(baseRadius, 0.15f, ABSOLUTE_MAX_RADIUS);
        this.frequency = frequency;
        this.amplitude = amplitude;
        this.phase = phase;
        this.growth = 0.008f;
        // Larger ripples ring longer: base radius 1 gives a decay time of 19 ticks.
        this.damping = 16f + this.baseRadius * 3f;

        this.field_187129_i = 0.0D;
        this.field_187130_j = 0.0D;
        this.field_187131_k = 0.0D;
        // Life grows with size: radius 1 gives 29 ticks and radius 3 gives 39.
        this.field_70547_e = 24 + (int) (this.baseRadius * 5f);
        this.field_70545_g = 0.0F;
        this.func_70538_b(0.85f, 0.92f, 1.0f);
        this.func_82338_g(0.60f);
        this.field_190017_n = false;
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
        if (!isUnderlyingBlockWater()) this.func_187112_i();
    }

    private boolean isUnderlyingBlockWater() {
        int bx = (int) Math.floor(this.field_187126_f);
        // Sampling 0.05 below the position picks the block under a surface point at an exact block
        // boundary; y = 63.0 checks block 62.
        int by = (int) Math.floor(this.field_187127_g - 0.05);
        int bz = (int) Math.floor(this.field_187128_h);
        return this.field_187122_b.func_180495_p(new BlockPos(bx, by, bz)).func_185904_a() == Material.field_151586_h;
    }

    private float computeWaterExtent() {
        // Render can run many times within one tick value, so the four-direction scan runs once
        // per tick; the initial -1 forces the first scan.
        if (waterExtentTick == field_70546_d && waterExtentCache > 0f) return waterExtentCache;

        int by = (int) Math.floor(this.field_187127_g - 0.05);
        int bx0 = (int) Math.floor(this.field_187126_f);
        int bz0 = (int) Math.floor(this.field_187128_h);
        float maxR = ABSOLUTE_MAX_RADIUS;

        // frac is the distance from the position to the edge of its own block on that side; x =
        // 10.3 gives 0.7 towards +X and 0.3 towards -X.
        double frac = (bx0 + 1) - this.field_187126_f;
        maxR = Math.min(maxR, scanDir(bx0, by, bz0, 1, 0, frac));
        frac = this.field_187126_f - bx0;
        maxR = Math.min(maxR, scanDir(bx0, by, bz0, -1, 0, frac));
        frac = (bz0 + 1) - this.field_187128_h;
        maxR = Math.min(maxR, scanDir(bx0, by, bz0, 0, 1, frac));
        frac = this.field_187128_h - bz0;
        maxR = Math.min(maxR, scanDir(bx0, by, bz0, 0, -1, frac));

        // The extent has a lower limit of 0.05, which also keeps the cache test in the first line
        // true once it is filled.
        waterExtentCache = Math.max(0.05f, maxR);
        waterExtentTick = field_70546_d;
        return waterExtentCache;
    }

    private float scanDir(int bx0, int by, int bz0, int dx, int dz, double startGap) {
        int x = bx0, z = bz0;
        // Scans at most 4 neighbouring blocks (ceil(3) + 1).
        int maxSteps = (int) Math.ceil(ABSOLUTE_MAX_RADIUS) + 1;
        for (int i = 0; i < maxSteps; i++) {
            x += dx; z += dz;
            BlockPos pos = new BlockPos(x, by, z);
            if (field_187122_b.func_180495_p(pos).func_185904_a() != Material.field_151586_h) {
                // The distance is the gap inside the own block plus the number of water blocks
                // passed; with a gap of 0.7, a dry first neighbour gives 0.7 and a dry second one
                // gives 1.7.
                return (float) (startGap + i);
            }
        }
        // All scanned blocks being water leaves the extent at the cap.
        return ABSOLUTE_MAX_RADIUS;
    }

    /** base*(1+growth*t) + base*amp*exp(-t/damp)*sin(2π f t + φ). */
    private float computeRadius(float tickTime) {
        // With base 1 and damping 19, at tickTime 1.25 the sine term is 1, giving 1.01 + 0.15 ×
        // 0.936 ≈ 1.15.
        float expand = baseRadius * (1f + growth * tickTime);
        float envelope = (float) Math.exp(-tickTime / damping);
        float bounce = baseRadius * amplitude
                * (float) Math.sin(2.0 * Math.PI * frequency * tickTime + phase)
                * envelope;
        // The lower limit of 0.05 keeps a strong negative swing from producing a zero or negative
        // radius.
        return Math.max(0.05f, expand + bounce);
    }

    @Override
    public int func_70537_b() { return 0; }

    @Override
    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks,
                              float rotationX, float rotationZ,
                              float rotationYZ, float rotationXY, float rotationXZ) {
        // The water check is repeated per frame, because the block can change between ticks.
        if (!isUnderlyingBlockWater()) return;

        float tickTime = this.field_70546_d + partialTicks;
        float t = tickTime / this.field_70547_e;
        if (t > 1f) t = 1f;
        if (t < 0f) t = 0f;

        float waveRadius = computeRadius(tickTime);
        float waterExtent = computeWaterExtent();
        // The ring never extends past the nearest non-water block found by the scan.
        float radius = Math.min(waveRadius, waterExtent);
        if (radius < 0.05f) return;

        // Pulse brightness synced to the radius oscillation.
        float pulseAlpha = 0.10f * (float) Math.sin(2.0 * Math.PI * frequency * tickTime + phase)
                * (float) Math.exp(-tickTime / damping);
        // Alpha fades linearly from field_82339_as to zero over the life, plus a pulse of up to
        // ±0.1 that decays with the same envelope; at t = 0.5 with 0.60 the base is 0.3.
        float alpha = Math.max(0f, (1f - t) * this.field_82339_as + pulseAlpha);
        if (alpha <= 1.0E-3f) return;

        double rX = this.field_187126_f - Particle.field_70556_an;
        // Lifted 0.02 above the surface point.
        double rY = this.field_187127_g - Particle.field_70554_ao + 0.02;
        double rZ = this.field_187128_h - Particle.field_70555_ap;

        Tessellator tess = Tessellator.func_178181_a();
        // Submits the vertices already queued before TEXTURE replaces the bound texture.
        tess.func_78381_a();

        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(TEXTURE);

        // Depth writes go off while the translucent ring is blended over the water.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(7, DefaultVertexFormats.field_181704_d);
        int brightness = this.func_189214_a(partialTicks);
        // Same split of packed light into high and low 16-bit halves as the vertex light pair.
        int light1 = (brightness >> 16) & 0xFFFF;
        int light2 = brightness & 0xFFFF;
        float r = this.field_70552_h;
        float g = this.field_70553_i;
        float b = this.field_70551_j;

        // A horizontal square of side 2 × radius, with the full texture stretched across it, so
        // the drawn ring scales with the square.
        buf.func_181662_b(rX - radius, rY, rZ - radius).func_187315_a(0, 0).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(rX - radius, rY, rZ + radius).func_187315_a(0, 1).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(rX + radius, rY, rZ + radius).func_187315_a(1, 1).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(rX + radius, rY, rZ - radius).func_187315_a(1, 0).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        // Submits the ring under its own texture and blend settings.
        tess.func_78381_a();

        // Restores depth writes, the vanilla particle texture and quad-mode buffer for the
        // particles drawn after this one.
        GlStateManager.func_179132_a(true);
        mc.func_110434_K().func_110577_a(VANILLA_PARTICLES);
        buf.func_181668_a(7, DefaultVertexFormats.field_181704_d);
    }

    private static float clamp(float v, float lo, float hi) {
        // Returns lo below the range, hi above it, otherwise v unchanged.
        return v < lo ? lo : (v > hi ? hi : v);
    }
}
