// Stand-in of the host: Minecraft 1.12.2's primed TNT, 0.98 x 0.98 as in the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityTNTPrimed extends Entity {

    public EntityTNTPrimed(World world) {
        super(world);
        this.field_70130_N = 0.98f;
        this.field_70131_O = 0.98f;
    }
}
