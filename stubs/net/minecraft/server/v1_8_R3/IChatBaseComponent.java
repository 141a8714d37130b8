// Stand-in for the v1_8_R3 server internals (stubs/): only the tab-list packet that TitlesAPI sends.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {

	String getText();

	class ChatSerializer {

		/**
		 * Reads the text of a JSON chat component such as {"text":"..."}; JSON is read as YAML.
		 */
		public static IChatBaseComponent a(String json) {
			Object text = ((Map<?, ?>) new Yaml().load(json)).get("text");
			return () -> String.valueOf(text);
		}
	}
}
