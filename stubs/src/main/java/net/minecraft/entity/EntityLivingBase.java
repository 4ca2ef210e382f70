// Stand-in of the host: Minecraft 1.12.2's living entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }
}
