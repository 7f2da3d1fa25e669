// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, version, main class and commands. */
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) { values = new Yaml().load(stream); }

    public String getName() { return (String) values.get("name"); }

    public String getVersion() { return String.valueOf(values.get("version")); }

    public String getMain() { return (String) values.get("main"); }

    /** Each command's name with its properties, such as usage. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) values.get("commands"); }
}
