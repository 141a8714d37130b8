// Stand-in for the Bukkit/Spigot 1.8.8 server (stubs/): only what QuickSkyWars calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing or unreadable file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	@Deprecated
	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration cfg = new YamlConfiguration();
		Map<?, ?> values = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		if (values != null) {
			cfg.map.putAll(values);
		}
		return cfg;
	}
}
