// Plays the host's part for Splashes on the stand-in of stubs/: loads the mod as Forge does, runs
// client ticks over a rainy pool while an entity falls in, skims, dives and climbs out, then
// edits one setting on the mod's config screen. Prints what the mod did at each step.
import com.cydatix.splashes.SplashesConfig;
import com.cydatix.splashes.SplashesMod;

import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.Loader;

/**
 * Drives a scripted run of the Splashes mod. main loads the mod, builds a stone-rimmed pool, puts
 * the world and player on the shared Minecraft instance, runs five scenes through step, and
 * finally edits splashIntensity on the config screen. Each step clears the shared records (world
 * particles and sounds, tessellator vertices, bound textures) and places the diver. It then runs
 * client ticks and tallies newly seen mod particles by class name in added. The world and player
 * must be set before the first step, because step reads them back from MC.
 */
public class SplashesExample {

    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Counted by instance, not by equals, and never cleared, so a particle still alive in a later
     * step is not counted there a second time.
     */
    private static final Set<Particle> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * A TreeMap, so the printed counts come out sorted by class name.
     */
    private static final Map<String, Integer> added = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        // Loads the mod with run/config as its config folder before anything reads SplashesConfig.
        Loader.loadMod(SplashesMod.class, new File("run/config"));
        System.out.println("Loaded " + SplashesMod.NAME + " " + SplashesMod.VERSION
                + "; settings file: " + SplashesConfig.getConfig());

        // Stone ground at y 60, and an 11 x 11 pool of water from y 61 to 63, open to the sky.
        World world = new World();
        world.fill(-10, 60, -10, 10, 63, 10, World.STONE);
        // The water overwrites the inner part of the stone, leaving stone below it at y 60 and a
        // stone rim from 6 to 10 on every side.
        world.fill(-5, 61, -5, 5, 63, 5, World.WATER);
        EntityPlayer player = new EntityPlayer(world);
        // The player stands on the rim at z 8, past the pool's edge at z 5, on top of the stone at
        // y 64.
        player.setPositionAndMotion(0, 64, 8, 0, 0, 0);
        EntityLivingBase diver = new EntityLivingBase(world);
        world.field_72996_f.add(player);
        world.field_72996_f.add(diver);
        // step takes the world from here, so these must be set before the first step.
        MC.field_71441_e = world;
        MC.field_71439_g = player;

        // Falling 0.6 a tick from y 66: the fifth tick sees the entity at y 63.6, below the
        // surface at 64.
        step("Entity falls into the pool", diver, 0, 66, 0, 0, -0.6, 0, 5);
        // Moving 0.3 a tick along x at y 63.5: ten ticks carry it from x 0 to 2.7, still inside
        // the pool.
        step("Entity moves along the surface", diver, 0, 63.5, 0, 0.3, 0, 0, 10);
        // From x 3 at y 61 moving -0.4 a tick: the last of the ten ticks sees it near x -0.6,
        // still under water.
        step("Entity dives and swims fast", diver, 3, 61, 0, -0.4, 0, 0, 10);
        // One tick over the stone rim at z 7, straight from under water at the end of the step
        // before.
        step("Entity climbs out", diver, 0, 64.2, 7, 0, 0.1, 0, 1);
        world.setRainStrength(0.5f);
        // The diver is parked at the player's spot on the rim with no motion for twenty rainy
        // ticks.
        step("Rain over the pool", diver, 0, 64, 8, 0, 0, 0, 20);

        GuiConfig screen = (GuiConfig) Loader.openConfigGui(SplashesMod.class, null);
        System.out.println("Config screen \"" + screen.title + "\": " + screen.configElements.size() + " properties");
        // Only the element named splashIntensity changes, and set takes its value as text.
        for (IConfigElement element : screen.configElements) {
            if (element.getName().equals("splashIntensity")) {
                element.set("2.5");
            }
        }
        // The printed value is read back from SplashesConfig only after Done is pressed.
        screen.pressDone();
        System.out.println("  splashIntensity set to 2.5 and Done: the mod now uses " + SplashesConfig.splashIntensity);
    }

    /** Places the entity, then moves it by its motion each tick, and prints what the mod did. */
    private static void step(String title, EntityLivingBase e, double x, double y, double z,
                             double mx, double my, double mz, int ticks) {
        World world = MC.field_71441_e;
        Tessellator tess = Tessellator.func_178181_a();
        // The particles still held by the manager are not cleared here, which is why seen is
        // needed to pick out the new ones.
        world.particles.clear();
        world.sounds.clear();
        tess.drawn.clear();
        MC.func_110434_K().bound.clear();
        added.clear();
        e.setPositionAndMotion(x, y, z, mx, my, mz);
        for (int i = 0; i < ticks; i++) {
            MC.runTick();
            // The whole list is scanned after every tick, so particles from earlier ticks appear
            // again; seen lets only their first sighting into added.
            for (Particle p : MC.field_71452_i.particles) {
                if (seen.add(p)) {
                    added.merge(p.getClass().getSimpleName(), 1, Integer::sum);
                }
            }
            // The entity moves only after the tick, so the first tick sees the starting place.
            e.field_70165_t += mx;
            e.field_70163_u += my;
            e.field_70161_v += mz;
        }
        Map<String, Integer> vanilla = new TreeMap<>();
        world.particles.forEach(p -> vanilla.merge(p.type.name(), 1, Integer::sum));
        Map<String, Integer> sounds = new TreeMap<>();
        // Volume is part of the key, to two decimals, so one sound played at two volumes shows up
        // as two entries.
        world.sounds.forEach(s -> sounds.merge(s.sound + String.format(" (volume %.2f)", s.volume), 1, Integer::sum));
        Map<String, Integer> textures = new TreeMap<>();
        MC.func_110434_K().bound.forEach(t -> textures.merge(t.toString(), 1, Integer::sum));
        System.out.println(title + " (ticks: " + ticks + "):");
        System.out.println("  particles added: " + added);
        System.out.println("  vanilla particles: " + vanilla);
        System.out.println("  sounds: " + sounds);
        // Each quad is four recorded vertices, so the vertex count divided by 4 gives the quads.
        System.out.println("  quads drawn: " + tess.drawn.size() / 4 + "; textures bound: " + textures);
    }
}
