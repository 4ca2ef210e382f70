// Stand-in of the host: Minecraft 1.12.2's player, 0.6 x 1.8 as every entity here unless sized.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {

    public EntityPlayer(World world) {
        super(world);
    }
}
