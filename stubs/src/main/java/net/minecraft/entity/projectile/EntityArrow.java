// Stand-in of the host: Minecraft 1.12.2's arrow, 0.5 x 0.5 as in the game.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityArrow extends Entity {

    public EntityArrow(World world) {
        super(world);
        this.field_70130_N = 0.5f;
        this.field_70131_O = 0.5f;
    }
}
