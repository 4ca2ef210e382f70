/*
 * Checks MassModel's numbers. estimateMass is checked for a player, a boat and an arrow.
 * splashScale adds 1 to that mass and multiplies by a speed factor, taking the speed from the
 * entity's motion or from an argument. The second test changes the static SplashesConfig fields
 * that the other tests share, and puts them back in finally so a failed assertion cannot leave
 * them changed.
 */
package com.cydatix.splashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydatix.splashes.physics.MassModel;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.World;
import org.junit.Test;

/** The splash scale that every water effect rests on. */
public class MassModelTest {

    private static final World WORLD = new World();

    /**
     * splashScale without a speed argument reads these fields, and motion (0, 0.06, 0.08) has
     * speed sqrt(0.0036 + 0.0064) = 0.1.
     */
    private static Entity moving(Entity e, double mx, double my, double mz) {
        e.field_70159_w = mx;
        e.field_70181_x = my;
        e.field_70179_y = mz;
        return e;
    }

    @Test
    public void scaleFollowsTypeSizeAndSpeed() {
        // The player is the baseline mass: 0.6 * 0.6 * 1.8 * 1.55 = 1.004.
        assertEquals(1.004f, MassModel.estimateMass(new EntityPlayer(WORLD)), 1e-3f);
        // Boat: 1.375^2 * 0.5625 * 2.5 * 1.55 = 4.12; arrow: 0.5^3 * 0.25 * 1.55 = 0.048.
        assertEquals(4.12f, MassModel.estimateMass(new EntityBoat(WORLD)), 1e-2f);
        assertEquals(0.048f, MassModel.estimateMass(new EntityArrow(WORLD)), 1e-3f);
        // At rest the player gives 2.004; speed 0.1 from motion (0, 0.06, 0.08) makes it x 1.6.
        assertEquals(2.004f, MassModel.splashScale(new EntityPlayer(WORLD)), 1e-3f);
        // The speed taken from motion and the speed passed in give the same 3.207, that is 2.004 ×
        // 1.6.
        assertEquals(3.207f, MassModel.splashScale(moving(new EntityPlayer(WORLD), 0, 0.06, 0.08)), 1e-3f);
        assertEquals(3.207f, MassModel.splashScale(new EntityPlayer(WORLD), 0.1f), 1e-3f);
    }

    @Test
    public void influencesAndIntensityScaleWithinBounds() {
        try {
            SplashesConfig.massInfluence = 0f;
            SplashesConfig.speedInfluence = 0f;
            SplashesConfig.splashIntensity = 1.5f;
            // With both influences at 0, type and speed drop out and only the intensity is left,
            // even for a boat at speed 2.
            assertEquals(1.5f, MassModel.splashScale(new EntityBoat(WORLD), 2f), 0f);
            SplashesConfig.massInfluence = 1f;
            SplashesConfig.speedInfluence = 1f;
            // A boat at speed 2 with full influences and intensity 1.5 would come out far above 6,
            // so 6 is the top of the range.
            assertEquals(6f, MassModel.splashScale(new EntityBoat(WORLD), 2f), 0f);
            SplashesConfig.splashIntensity = 0.1f;
            // A still XP orb at intensity 0.1 is expected to come out at 0.25, the bottom of the
            // range.
            assertEquals(0.25f, MassModel.splashScale(new EntityXPOrb(WORLD), 0f), 0f);
        } finally {
            // Puts back 1 for all three fields, the values the other tests expect.
            SplashesConfig.massInfluence = 1f;
            SplashesConfig.speedInfluence = 1f;
            SplashesConfig.splashIntensity = 1f;
        }
    }
}
