/*
 * Draws a short-lived upright water sheet placed at the impact point plus the given direction
 * scaled by anchorRadius. The constructor normalizes that direction and derives the horizontal
 * perpendicular along which the sheet is spread. The tick method only copies the position into the
 * previous-position fields and counts ticks against field_70547_e. The render method turns the
 * counter into progress t, derives height, width, lean and alpha from t, flushes the shared
 * Tessellator, draws its own quad, and then rebinds the vanilla particle texture and restarts the
 * buffer.
 */
package com.cydatix.splashes.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A vertical water sheet anchored at a radial offset from an impact point. It
 * rises and falls back over its lifetime, leaning outward along its direction.
 * Rendered as a double-sided upright quad spanning the perpendicular axis.
 */
@SideOnly(Side.CLIENT)
public class CrownSheetParticle extends Particle {

    public static final ResourceLocation TEXTURE =
            new ResourceLocation("splashes", "textures/particle/crown_sheet.png");

    private static final ResourceLocation VANILLA_PARTICLES =
            new ResourceLocation("textures/particle/particles.png");

    /**
     * Unit horizontal direction of the sheet; perpX/perpZ is the same vector turned a quarter
     * turn, so (0.6, 0.8) gives a perpendicular of (-0.8, 0.6).
     */
    private final float dirX, dirZ;
    private final float perpX, perpZ;
    private final float baseHeight;
    private final float baseWidth;
    private final float lean;
    private final float anchorRadius;

    public CrownSheetParticle(World world, double impactX, double surfaceY, double impactZ,
                              float dirX, float dirZ, float anchorRadius,
                              float baseHeight, float baseWidth, float lean,
                              int lifeTicks) {
        // The anchor uses dirX/dirZ as passed, before normalizing; with dir (0, 1) and
        // anchorRadius 1.5 the sheet stands 1.5 blocks along +Z from the impact.
        super(world,
                impactX + dirX * anchorRadius,
                surfaceY,
                impactZ + dirZ * anchorRadius,
                0.0D, 0.0D, 0.0D);
        float len = (float) Math.sqrt(dirX * dirX + dirZ * dirZ);
        // A near-zero direction falls back to +X, so the divisions below never divide by zero.
        if (len < 1.0E-4f) { dirX = 1f; dirZ = 0f; len = 1f; }
        this.dirX = dirX / len;
        this.dirZ = dirZ / len;
        this.perpX = -this.dirZ;
        this.perpZ = this.dirX;
        this.anchorRadius = anchorRadius;
        // Height and width have lower limits of 0.15 and 0.1, so a zero or negative argument still
        // gives a visible sheet.
        this.baseHeight = Math.max(0.15f, baseHeight);
        this.baseWidth = Math.max(0.1f, baseWidth);
        this.lean = lean;

        this.field_187129_i = 0.0D;
        this.field_187130_j = 0.0D;
        this.field_187131_k = 0.0D;
        // field_70547_e is held to at least 6, so a tiny lifeTicks still spreads the rise and fall
        // over several ticks.
        this.field_70547_e = Math.max(6, lifeTicks);
        this.field_70545_g = 0.0F;
        this.func_70538_b(1.0F, 1.0F, 1.0F);
        this.func_82338_g(1.0F);
        this.field_190017_n = false;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        // The counter is compared before it is incremented, so func_187112_i runs on the tick
        // after it reaches field_70547_e.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        }
    }

    @Override
    public int func_70537_b() {
        return 0;
    }

    @Override
    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks,
                              float rotationX, float rotationZ,
                              float rotationYZ, float rotationXY, float rotationXZ) {
        // Progress t is clamped to 0..1, because the partial tick can push tickTime past
        // field_70547_e.
        float tickTime = this.field_70546_d + partialTicks;
        float t = tickTime / this.field_70547_e;
        if (t < 0f) t = 0f;
        if (t > 1f) t = 1f;

        // sin(π√t) peaks at t = 0.25 (√t = 0.5) and returns to 0 at t = 1, so the sheet rises
        // quickly and sinks slowly; at t = 0.5 the scale is about 0.79.
        double riseT = Math.sqrt(t);
        float heightScale = (float) Math.sin(Math.PI * riseT);
        // Nothing is drawn once the height has collapsed.
        if (heightScale <= 1.0E-3f) return;

        // Width grows linearly to 1.4 times baseWidth at the end of life.
        float widthScale = 1.0f + 0.4f * t;
        float halfW = 0.5f * baseWidth * widthScale;
        float height = baseHeight * heightScale;

        float alpha;
        // Fades in over the first 15% of life and out over the last 30%; at t = 0.85 alpha is 1 -
        // 0.15/0.3 = 0.5.
        if (t < 0.15f) alpha = t / 0.15f;
        else if (t > 0.7f) alpha = 1f - (t - 0.7f) / 0.3f;
        else alpha = 1f;
        alpha *= this.field_82339_as;
        if (alpha <= 1.0E-3f) return;

        // Subtracting the static Particle fields field_70556_an, field_70554_ao and field_70555_ap
        // gives the offsets that the vertices are written with.
        double rX = this.field_187126_f - Particle.field_70556_an;
        double rY = this.field_187127_g - Particle.field_70554_ao;
        double rZ = this.field_187128_h - Particle.field_70555_ap;

        // The bottom edge spans ±halfW along the perpendicular, centred on the anchor.
        double bx1 = rX - perpX * halfW;
        double bz1 = rZ - perpZ * halfW;
        double bx2 = rX + perpX * halfW;
        double bz2 = rZ + perpZ * halfW;

        // The top edge is pushed along dir by lean times heightScale, so the outward tilt is
        // greatest when the sheet is tallest.
        double leanOffset = lean * heightScale;
        double tx1 = bx1 + dirX * leanOffset;
        double tz1 = bz1 + dirZ * leanOffset;
        double tx2 = bx2 + dirX * leanOffset;
        double tz2 = bz2 + dirZ * leanOffset;

        // The bottom sits 0.01 above the anchor height.
        double byBottom = rY + 0.01;
        double byTop = rY + height;

        Tessellator tess = Tessellator.func_178181_a();
        // Calling func_78381_a before binding TEXTURE submits the vertices already queued, so they
        // are drawn with the texture they were queued under.
        tess.func_78381_a();

        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(TEXTURE);

        // Depth writes go off while alpha blending draws the translucent sheet.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        BufferBuilder buf = tess.func_178180_c();
        // Mode 7 with format field_181704_d; every vertex below is written as position, UV,
        // colour, then the two light values.
        buf.func_181668_a(7, DefaultVertexFormats.field_181704_d);
        int brightness = this.func_189214_a(partialTicks);
        // The packed brightness is split into its high and low 16-bit halves; 0x00F000F0 gives 240
        // and 240.
        int light1 = (brightness >> 16) & 0xFFFF;
        int light2 = brightness & 0xFFFF;
        float r = this.field_70552_h;
        float g = this.field_70553_i;
        float b = this.field_70551_j;

        // First winding: bottom-left, top-left, top-right, bottom-right, with texture V = 1 at the
        // bottom edge.
        buf.func_181662_b(bx1, byBottom, bz1).func_187315_a(0, 1).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(tx1, byTop, tz1).func_187315_a(0, 0).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(tx2, byTop, tz2).func_187315_a(1, 0).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(bx2, byBottom, bz2).func_187315_a(1, 1).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();

        // The same four corners in reverse order, so the quad is also drawn when seen from the
        // other side.
        buf.func_181662_b(bx2, byBottom, bz2).func_187315_a(1, 1).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(tx2, byTop, tz2).func_187315_a(1, 0).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(tx1, byTop, tz1).func_187315_a(0, 0).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        buf.func_181662_b(bx1, byBottom, bz1).func_187315_a(0, 1).func_181666_a(r, g, b, alpha).func_187314_a(light1, light2).func_181675_d();
        // Submits the sheet while TEXTURE and the blend settings are still in effect.
        tess.func_78381_a();

        // Turns depth writes back on, rebinds the vanilla particle texture and restarts the buffer
        // in quad mode with the same vertex format, leaving the depth-writing batch ready for the
        // particles drawn after this one.
        GlStateManager.func_179132_a(true);
        mc.func_110434_K().func_110577_a(VANILLA_PARTICLES);
        buf.func_181668_a(7, DefaultVertexFormats.field_181704_d);
    }
}
