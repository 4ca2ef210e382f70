package com.cydatix.splashes.event;

import com.cydatix.splashes.SplashesConfig;
import com.cydatix.splashes.particle.SplashEmitter;
import com.cydatix.splashes.physics.MassModel;

import java.util.Iterator;
import java.util.WeakHashMap;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Per-tick client scanner: detects water transitions for each nearby entity and
 * dispatches {@link SplashEmitter} calls.
 *
 * <p>State is kept in a {@link WeakHashMap} so we don't hold on to entity
 * references after they are gone. Everything runs on the client end-of-tick pass.</p>
 */
@SideOnly(Side.CLIENT)
public class WaterInteractionHandler {

    /** Last-known water state for each entity, keyed weakly so entries auto-evict. */
    private final WeakHashMap<Entity, WaterState> cache = new WeakHashMap<>();

    /**
     * Counts only ticks that reach the entity scan. It is the shared clock for periodic ripple and
     * trail emission.
     */
    private int tickCounter = 0;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!SplashesConfig.enabled) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null || mc.field_71439_g == null) {
            // No world loaded: drop all tracked state.
            if (!cache.isEmpty()) {
                cache.clear();
            }
            return;
        }
        if (mc.func_147113_T()) {
            return;
        }

        tickCounter++;

        World world = mc.field_71441_e;
        int inspected = 0;
        int budget = SplashesConfig.maxTrackedEntities;

        // The budget counts every listed entity, including dead ones.
        Iterator<Entity> it = world.field_72996_f.iterator();
        // Post-increment: with budget 256, at most 256 list entries are taken, and entries past
        // them get no effects that tick.
        while (it.hasNext() && inspected++ < budget) {
            Entity e = it.next();
            if (e == null || e.field_70128_L) {
                continue;
            }
            if (!shouldTrack(e)) {
                continue;
            }
            processEntity(e, world);
        }
    }

    private boolean shouldTrack(Entity e) {
        // Invisible entities are skipped.
        if (e.func_82150_aj()) {
            return false;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            return false;
        }
        double dx = e.field_70165_t - mc.field_71439_g.field_70165_t;
        double dy = e.field_70163_u - mc.field_71439_g.field_70163_u;
        double dz = e.field_70161_v - mc.field_71439_g.field_70161_v;
        // Only entities within 64 blocks of the player.
        return dx * dx + dy * dy + dz * dz < 64 * 64;
    }

    /**
     * The first tick an entity is seen only records its state and returns. An entity already in
     * water when first tracked gets no entry splash.
     */
    private void processEntity(Entity e, World world) {
        WaterState state = cache.get(e);
        if (state == null) {
            state = new WaterState();
            state.wasInWater = e.func_70090_H();
            state.wasSubmerged = isFullySubmerged(e, world);
            state.lastMotionY = e.field_70181_x;
            cache.put(e, state);
            return;
        }

        boolean nowInWater = e.func_70090_H();
        // Submerged counts only while in water, since isFullySubmerged looks at a single block.
        boolean nowSubmerged = nowInWater && isFullySubmerged(e, world);

        // --- Entry splash ---
        if (!state.wasInWater && nowInWater && SplashesConfig.enableEntrySplash) {
            // Takes the larger of this tick's and last tick's vertical motion, so a smaller
            // motionY on the entry tick doesn't shrink the splash.
            float peakVertSpeed = (float) Math.max(Math.abs(e.field_70181_x), Math.abs(state.lastMotionY));
            float vx = (float) e.field_70159_w;
            float vz = (float) e.field_70179_y;
            // Example: vx 0.3, vz 0.4 and vertical 0 give 0.5.
            float totalSpeed = (float) Math.sqrt(vx * vx + vz * vz + peakVertSpeed * peakVertSpeed);
            float scale = MassModel.splashScale(e, totalSpeed);
            // Resolve the surface with a lookahead scaled by vertical speed.
            double surfaceY = findSurfaceYAggressive(e, world, peakVertSpeed);
            SplashEmitter.emitEntrySplash(e, world, surfaceY, scale, peakVertSpeed);
        }

        // --- Exit droplets ---
        if (state.wasInWater && !nowInWater && SplashesConfig.enableExitDroplets) {
            float scale = MassModel.splashScale(e);
            SplashEmitter.emitExitDroplets(e, world, scale);
        }

        // --- Surface ripples ---
        if (nowInWater && !nowSubmerged && SplashesConfig.enableSurfaceRipples) {
            float hSpeed = MassModel.estimateHorizontalSpeed(e);
            if (hSpeed > SplashesConfig.minSpeedThreshold) {
                // Slower entities fire less often.
                int period = Math.max(2, 6 - (int) (hSpeed * 20f));
                // Adding the entity-ID phase staggers entities with the same period across ticks
                // instead of firing them together.
                if ((tickCounter + identityMod(e, period)) % period == 0) {
                    float scale = MassModel.splashScale(e, hSpeed);
                    double surfaceY = findSurfaceY(e, world);
                    SplashEmitter.emitSurfaceRipple(e, world, surfaceY, scale);
                }
            }
        }

        // --- Underwater trail ---
        if (nowSubmerged && SplashesConfig.enableUnderwaterTrail) {
            float speed = MassModel.estimateSpeed(e);
            // With the default threshold this is 0.12.
            if (speed > SplashesConfig.minSpeedThreshold * 1.5f) {
                // Example: speed 0.15 gives period 3, and 0.4 or above clamps to 1, every tick.
                int period = Math.max(1, 4 - (int) (speed * 10f));
                if ((tickCounter + identityMod(e, period)) % period == 0) {
                    float scale = MassModel.splashScale(e, speed);
                    SplashEmitter.emitBubbleTrail(e, world, scale);
                }
            }
        }

        // Must stay after all branches, which compare against the previous tick's values. Updating
        // earlier would hide every transition.
        state.wasInWater = nowInWater;
        state.wasSubmerged = nowSubmerged;
        state.lastMotionY = e.field_70181_x;
    }

    /**
     * Scans upward from the entity's feet in the column under the center of its
     * bounding box and returns the Y of the first non-water block, i.e. the top of
     * the water. Falls back to the entity's Y if the whole scanned range is water.
     */
    private double findSurfaceY(Entity e, World world) {
        // Returns an integer block Y as a double. If the feet block isn't water it returns startY
        // at once. A box from 64.0 to 65.8 scans Y 64 to 68.
        AxisAlignedBB bb = e.func_174813_aQ();
        int x = (int) Math.floor((bb.field_72340_a + bb.field_72336_d) * 0.5);
        int z = (int) Math.floor((bb.field_72339_c + bb.field_72334_f) * 0.5);
        int startY = (int) Math.floor(bb.field_72338_b);
        int endY = (int) Math.ceil(bb.field_72337_e) + 2;

        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        for (int y = startY; y <= endY; y++) {
            mp.func_181079_c(x, y, z);
            IBlockState st = world.func_180495_p(mp);
            Material mat = st.func_185904_a();
            if (mat != Material.field_151586_h) {
                return y;
            }
        }
        // Water all the way up the scanned range; use the entity's position.
        return e.field_70163_u;
    }

    /**
     * Like {@link #findSurfaceY} but starts from the feet or, if they are not in
     * water, from the middle of the bounding box, and scans further up the faster
     * the entity moves vertically.
     */
    private double findSurfaceYAggressive(Entity e, World world, float verticalSpeed) {
        AxisAlignedBB bb = e.func_174813_aQ();
        int x = (int) Math.floor((bb.field_72340_a + bb.field_72336_d) * 0.5);
        int z = (int) Math.floor((bb.field_72339_c + bb.field_72334_f) * 0.5);

        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        int startY = (int) Math.floor(bb.field_72338_b);
        mp.func_181079_c(x, startY, z);
        IBlockState atFeet = world.func_180495_p(mp);
        if (atFeet.func_185904_a() != Material.field_151586_h) {
            // Feet not in water: look from the middle of the box upward.
            startY = (int) Math.floor((bb.field_72338_b + bb.field_72337_e) * 0.5);
            mp.func_181079_c(x, startY, z);
            if (world.func_180495_p(mp).func_185904_a() != Material.field_151586_h) {
                // Neither sample is water here, so findSurfaceY returns the feet Y at once.
                return findSurfaceY(e, world);
            }
        }
        // verticalSpeed is an absolute value, so this is at least 4. Speed 0.9 gives ceil 1 + 4 =
        // 5 steps above startY, which is already known to be water.
        int maxSteps = Math.max(4, (int) Math.ceil(verticalSpeed) + 4);
        for (int i = 1; i <= maxSteps; i++) {
            int y = startY + i;
            mp.func_181079_c(x, y, z);
            IBlockState st = world.func_180495_p(mp);
            if (st.func_185904_a() != Material.field_151586_h) {
                return y;
            }
        }
        // No surface found within the scan range: use just above the box top.
        return bb.field_72337_e + 0.1;
    }

    private boolean isFullySubmerged(Entity e, World world) {
        AxisAlignedBB bb = e.func_174813_aQ();
        int x = (int) Math.floor((bb.field_72340_a + bb.field_72336_d) * 0.5);
        int z = (int) Math.floor((bb.field_72339_c + bb.field_72334_f) * 0.5);
        // Only the block holding a point 0.1 below the box top, in the center column, is checked.
        // A box whose top reaches into water counts as submerged.
        int y = (int) Math.floor(bb.field_72337_e - 0.1);
        BlockPos pos = new BlockPos(x, y, z);
        IBlockState st = world.func_180495_p(pos);
        return st.func_185904_a() == Material.field_151586_h;
    }

    /** Spreads per-entity firing phases so not every entity ticks on the same frame. */
    private static int identityMod(Entity e, int m) {
        // floorMod keeps the result in 0 to m-1 even for negative IDs, and Math.max guards against
        // m of 0.
        return Math.floorMod(e.func_145782_y(), Math.max(1, m));
    }

    /** Per-entity water state from the previous tick. */
    private static final class WaterState {
        boolean wasInWater;
        boolean wasSubmerged;
        double lastMotionY;
    }
}
