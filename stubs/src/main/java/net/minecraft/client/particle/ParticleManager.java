// Stand-in of the host: Minecraft 1.12.2's particle manager. It keeps the live particles, ticks
// them and renders them into the Tessellator's buffer.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ParticleManager {

    private static final ResourceLocation PARTICLE_TEXTURES =
            new ResourceLocation("textures/particle/particles.png");

    /** The live particles, in the order they were added. */
    public final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle particle) {
        particles.add(particle);
    }

    public void tick() {
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            p.func_189213_a();
            if (!p.isAlive()) {
                it.remove();
            }
        }
    }

    /** Draws every particle as seen from the camera entity, which looks along +Z. */
    public void render(Entity camera, float partialTicks) {
        Particle.field_70556_an = camera.field_70165_t;
        Particle.field_70554_ao = camera.field_70163_u;
        Particle.field_70555_ap = camera.field_70161_v;
        Minecraft.func_71410_x().func_110434_K().func_110577_a(PARTICLE_TEXTURES);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buffer = tess.func_178180_c();
        buffer.func_181668_a(7, DefaultVertexFormats.field_181704_d);
        for (Particle p : particles) {
            p.func_180434_a(buffer, camera, partialTicks, 1f, 1f, 0f, 0f, 0f);
        }
        tess.func_78381_a();
    }
}
