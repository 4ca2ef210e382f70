// Stand-in of the host: Minecraft 1.12.2's minecart, 0.98 x 0.7 as in the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityMinecart extends Entity {

    public EntityMinecart(World world) {
        super(world);
        this.field_70130_N = 0.98f;
        this.field_70131_O = 0.7f;
    }
}
