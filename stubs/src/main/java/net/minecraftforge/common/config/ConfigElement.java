// Stand-in of the host: Forge's bridge from a config category to the screen's elements.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement {

    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    /** One element a property of the category. */
    public List<IConfigElement> getChildElements() {
        return new ArrayList<>(category.getValues());
    }
}
