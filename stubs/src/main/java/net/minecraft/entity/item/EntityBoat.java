// Stand-in of the host: Minecraft 1.12.2's boat, 1.375 x 0.5625 as in the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityBoat extends Entity {

    public EntityBoat(World world) {
        super(world);
        this.field_70130_N = 1.375f;
        this.field_70131_O = 0.5625f;
    }
}
