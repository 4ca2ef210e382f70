// Stand-in of the host: one property of Forge's config file, typed B, I or D, kept as its text.
// It is also the element that the config screen edits.
package net.minecraftforge.common.config;

import net.minecraftforge.fml.client.config.IConfigElement;

public class Property implements IConfigElement {

    private final String name;
    final char type;
    private String value;
    String comment;
    boolean changed;

    public Property(String name, char type, String value, String comment) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.comment = comment;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getString() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }

    /** Lands the new value in the property, so that its Configuration has changed. */
    @Override
    public void set(Object value) {
        this.value = String.valueOf(value);
        this.changed = true;
    }
}
