// Stand-in of the host: Minecraft 1.12.2's vanilla sounds; only the generic splash.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {

    public static final SoundEvent field_187547_bF =
            new SoundEvent(new ResourceLocation("entity.generic.splash"));
}
