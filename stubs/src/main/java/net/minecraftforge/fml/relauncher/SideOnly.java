// Stand-in of the host: Forge's side marker. Everything here runs on the client, so nothing is
// stripped.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {

    Side value();
}
