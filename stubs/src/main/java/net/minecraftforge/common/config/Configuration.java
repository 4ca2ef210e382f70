// Stand-in of the host: Forge's config file. It reads the file where it exists, adds a missing
// property with its default and comment, and writes Forge's plain .cfg text form on save.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        if (file.exists()) {
            load();
        }
    }

    /** Reads lines such as {@code general {}, {@code D:splashIntensity=1.0} and {@code }}. */
    private void load() {
        try {
            ConfigCategory category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String s = line.trim();
                int eq = s.indexOf('=');
                if (s.endsWith("{")) {
                    category = getCategory(s.substring(0, s.length() - 1).trim());
                } else if (s.equals("}")) {
                    category = null;
                } else if (category != null && s.length() > 2 && s.charAt(1) == ':' && eq > 2) {
                    // Reads only plain single-value lines; quoted names and list properties, which
                    // Forge also parses, are skipped.
                    category.put(new Property(s.substring(2, eq), s.charAt(0), s.substring(eq + 1), ""));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigCategory getCategory(String name) {
        return categories.computeIfAbsent(name, ConfigCategory::new);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get(name, category, 'B', Boolean.toString(defaultValue), comment);
        boolean parses = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
        return parses ? Boolean.parseBoolean(value) : defaultValue;
    }

    public float getFloat(String name, String category, float defaultValue, float minValue,
                          float maxValue, String comment) {
        String value = get(name, category, 'D', Float.toString(defaultValue), comment);
        try {
            return Math.max(minValue, Math.min(maxValue, Float.parseFloat(value)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue,
                      String comment) {
        String value = get(name, category, 'I', Integer.toString(defaultValue), comment);
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(value.trim())));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The stored value, after adding the property with its default where it is missing. */
    private String get(String name, String category, char type, String defaultValue, String comment) {
        ConfigCategory cat = getCategory(category);
        Property property = cat.get(name);
        if (property == null) {
            property = new Property(name, type, defaultValue, comment);
            cat.put(property);
            changed = true;
        }
        // Sets the comment as given, unlike Forge, whose getters append the default and any range
        // to it.
        property.comment = comment;
        return property.getString();
    }

    public boolean hasChanged() {
        if (changed) {
            return true;
        }
        for (ConfigCategory category : categories.values()) {
            for (Property property : category.getValues()) {
                if (property.changed) {
                    return true;
                }
            }
        }
        return false;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (ConfigCategory category : categories.values()) {
            out.append('\n').append(category.getName()).append(" {\n");
            for (Property property : category.getValues()) {
                out.append("    # ").append(property.comment).append('\n')
                        .append("    ").append(property.type).append(':').append(property.getName())
                        .append('=').append(property.getString()).append("\n\n");
                property.changed = false;
            }
            out.append("}\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write throws here, unlike Forge, which logs the error and goes on.
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    @Override
    public String toString() {
        return file.getAbsolutePath();
    }
}
