package com.cydatix.splashes.event;

import com.cydatix.splashes.SplashesConfig;
import com.cydatix.splashes.particle.RippleParticle;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Spawns {@link RippleParticle} rings and light water splashes where precipitation
 * lands on open water.
 *
 * <p>Samples the ground column around the player on a schedule independent of
 * {@link WaterInteractionHandler}. Density scales with rain strength and
 * {@link SplashesConfig#rainSplashDensity}. The spawn radius ({@link SplashesConfig#rainSplashRadius})
 * is configured in <strong>block coordinates</strong> around the player, not in
 * particle count — particle count scales with density and rain strength separately.</p>
 */
@SideOnly(Side.CLIENT)
public class RainSplashHandler {

    /**
     * Shared by every sample and only used from onClientTick.
     */
    private static final Random RAND = new Random();

    private final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires at START and END of each tick, so acting on END alone spawns once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!SplashesConfig.enabled) {
            return;
        }

        if (!SplashesConfig.enableRainSplashes) {
            return;
        }
        if (SplashesConfig.rainSplashDensity <= 0f) {
            return;
        }
        if (SplashesConfig.rainSplashAttempts <= 0) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null || mc.field_71439_g == null) {
            return;
        }
        if (mc.func_147113_T()) {
            return;
        }

        World world = mc.field_71441_e;
        float rainStrength = world.func_72867_j(1f);
        if (rainStrength <= 0f) {
            return;
        }

        // The cast truncates toward zero. With default settings and rain strength 0.5 this gives
        // 50 * 1.0 * 0.5 = 25 samples. A product below 1 ends the tick.
        int attempts = (int) (SplashesConfig.rainSplashAttempts
                * SplashesConfig.rainSplashDensity
                * rainStrength);
        if (attempts <= 0) {
            return;
        }

        EntityPlayer player = mc.field_71439_g;
        int baseX = (int) Math.floor(player.field_70165_t);
        int baseZ = (int) Math.floor(player.field_70161_v);
        int radius = SplashesConfig.rainSplashRadius;
        // nextInt(span) - radius yields offsets from -radius to +radius inclusive, so radius 12
        // samples a 25 x 25 block area. Columns are drawn with replacement, so one column can get
        // several rings in a tick.
        int span = radius * 2 + 1;

        for (int i = 0; i < attempts; i++) {
            int x = baseX + RAND.nextInt(span) - radius;
            int z = baseZ + RAND.nextInt(span) - radius;

            BlockPos top = world.func_175725_q(new BlockPos(x, 0, z));

            Biome biome = world.func_180494_b(top);
            if (!biome.func_76738_d() || biome.func_180626_a(top) < 0.15f) {
                continue;
            }

            // Not under open sky: roof, slabs above head, etc. — no ripple column.
            if (!world.func_175678_i(top)) {
                continue;
            }

            // Only columns whose block directly below top is water spawn anything.
            scratch.func_181079_c(x, top.func_177956_o() - 1, z);
            IBlockState surface = world.func_180495_p(scratch);
            if (surface.func_185904_a() != Material.field_151586_h) {
                continue;
            }

            // Offset inside block column so rings do not stack on one pixel.
            double rx = x + RAND.nextDouble();
            double rz = z + RAND.nextDouble();
            // The ring sits 1/16 block below top's Y, lifted by 0.01. For top Y 63 it is at
            // 62.9475.
            double ry = top.func_177956_o() - 0.0625 + 0.01;

            // Rain rings stay small; independent random scale reads as separate impacts.
            float r = 0.12f + RAND.nextFloat() * 0.18f;
            RippleParticle ring = new RippleParticle(world, rx, ry, rz, r, 0.22f, 0.05f, 0f);
            mc.field_71452_i.func_78873_a(ring);

            // Occasional micro-splash vs ring-only mix for visual interest.
            if (RAND.nextInt(4) == 0) {
                world.func_175688_a(EnumParticleTypes.WATER_SPLASH,
                        rx, ry + 0.02, rz, 0.0, 0.0, 0.0);
            }
        }
    }
}
