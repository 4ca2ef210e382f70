// Stand-in of the host: Minecraft 1.12.2's dropped item, 0.25 x 0.25 as in the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItem extends Entity {

    public EntityItem(World world) {
        super(world);
        this.field_70130_N = 0.25f;
        this.field_70131_O = 0.25f;
    }
}
