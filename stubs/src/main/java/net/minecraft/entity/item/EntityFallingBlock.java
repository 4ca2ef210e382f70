// Stand-in of the host: Minecraft 1.12.2's falling block, 0.98 x 0.98 as in the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {

    public EntityFallingBlock(World world) {
        super(world);
        this.field_70130_N = 0.98f;
        this.field_70131_O = 0.98f;
    }
}
