// Stand-in of the host: Minecraft 1.12.2's block materials; water, air and one solid.
package net.minecraft.block.material;

public class Material {

    public static final Material field_151586_h = new Material();
    public static final Material AIR = new Material();
    public static final Material ROCK = new Material();
}
