// Stand-in of the host: Minecraft 1.12.2's fishing hook, 0.25 x 0.25 as in the game.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFishHook extends Entity {

    public EntityFishHook(World world) {
        super(world);
        this.field_70130_N = 0.25f;
        this.field_70131_O = 0.25f;
    }
}
