// Stand-in of the host: one editable entry of Forge's config screen.
package net.minecraftforge.fml.client.config;

public interface IConfigElement {

    String getName();

    Object get();

    void set(Object value);
}
