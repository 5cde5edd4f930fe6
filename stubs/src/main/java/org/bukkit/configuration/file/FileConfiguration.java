// Stand-in for Bukkit's FileConfiguration: top-level YAML values over defaults, saved with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(String yaml, String defaultsYaml) {
        values = parse(yaml);
        defaults = parse(defaultsYaml);
    }

    private static Map<String, Object> parse(String yaml) {
        Map<String, Object> map = yaml == null ? null : new Yaml().load(yaml);
        return map == null ? new LinkedHashMap<>() : map;
    }

    /** The file's value, else the default, else 0. */
    public int getInt(String path) {
        // Paths are whole top-level keys here; Bukkit would read a dotted path such as a.b from
        // nested sections.
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public FileConfigurationOptions options() { return options; }

    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
        out.putAll(values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(dumper).dump(out));
    }
}
