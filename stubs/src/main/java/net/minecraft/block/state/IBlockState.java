// Stand-in of the host: Minecraft 1.12.2's block state, reduced to its material.
package net.minecraft.block.state;

import net.minecraft.block.material.Material;

public interface IBlockState {

    Material func_185904_a();
}
