// Stand-in of the host: Minecraft 1.12.2's GL state cache. There is no GL here, so the calls
// change nothing.
package net.minecraft.client.renderer;

public class GlStateManager {

    public static void func_179132_a(boolean depthMask) {
    }

    public static void func_179147_l() {
    }

    public static void func_187428_a(SourceFactor srcColor, DestFactor dstColor,
                                     SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public enum SourceFactor { SRC_ALPHA, ONE, ZERO }

    public enum DestFactor { ONE_MINUS_SRC_ALPHA, ONE, ZERO }
}
