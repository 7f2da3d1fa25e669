// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** The top-level keys of a YAML file. */
public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            values = new Yaml().load(reader);
        }
    }

    /** The value as text, so a boolean gives "true" or "false"; null when the key is missing. */
    public String getString(String path) {
        // Top-level keys only; Bukkit also reads dotted paths.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
