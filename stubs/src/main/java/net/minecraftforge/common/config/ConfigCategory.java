// Stand-in of the host: one named category of Forge's config file, its properties in file order.
package net.minecraftforge.common.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigCategory {

    private final String name;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    public ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Property get(String key) {
        return properties.get(key);
    }

    public void put(Property property) {
        properties.put(property.getName(), property);
    }

    public Collection<Property> getValues() {
        return properties.values();
    }
}
