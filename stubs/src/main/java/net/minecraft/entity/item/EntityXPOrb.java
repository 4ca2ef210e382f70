// Stand-in of the host: Minecraft 1.12.2's experience orb, 0.5 x 0.5 as in the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {

    public EntityXPOrb(World world) {
        super(world);
        this.field_70130_N = 0.5f;
        this.field_70131_O = 0.5f;
    }
}
