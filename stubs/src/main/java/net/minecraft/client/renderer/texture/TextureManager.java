// Stand-in of the host: Minecraft 1.12.2's texture manager. Binding finds the texture on the
// class path and records it; a missing texture fails at once.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    /** Every texture bound so far, in order. */
    public final List<ResourceLocation> bound = new ArrayList<>();

    public void func_110577_a(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        if (TextureManager.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + path);
        }
        bound.add(location);
    }
}
