// Stand-in of the host: the Minecraft 1.12.2 client, holding the world, player and particle
// manager that the host sets, and running a client tick the way the game loop does.
package net.minecraft.client;

import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public final ParticleManager field_71452_i = new ParticleManager();
    private final TextureManager textureManager = new TextureManager();

    /** Set by the host, as the pause menu does. */
    public boolean gamePaused;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public boolean func_147113_T() {
        return gamePaused;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /**
     * One client tick: START, the particle update (skipped while paused), END, then one frame
     * rendered from the player's view.
     */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!gamePaused) {
            field_71452_i.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (field_71439_g != null) {
            field_71452_i.render(field_71439_g, 0f);
        }
    }
}
