// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Root-level keys of a YAML file; the header is the file's leading "# " lines. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		private String header;

		public Options header(String header) { this.header = header; return this; }
		/** No defaults are ever set here, so there is nothing to copy. */
		public Options copyDefaults(boolean copy) { return this; }
	}

	public Options options() { return options; }
	/**
	 * Only root keys count here; Bukkit also resolves dotted paths into sections.
	 */
	public boolean contains(String path) { return values.containsKey(path); }
	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else values.put(path, value);
	}
	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (values.get(path) instanceof List<?> stored) for (Object o : stored) list.add(String.valueOf(o));
		return list;
	}

	public void load(File file) throws IOException {
		// A missing file leaves the values empty here, unlike Bukkit, which throws
		// FileNotFoundException.
		if (!file.exists()) return;
		String text = Files.readString(file.toPath());
		String header = null;
		for (String line : text.split("\n")) {
			if (!line.startsWith("#")) break;
			line = line.replaceFirst("^# ?", "");
			header = header == null ? line : header + "\n" + line;
		}
		options.header = header;
		if (new Yaml().load(text) instanceof Map<?, ?> map) for (Map.Entry<?, ?> e : map.entrySet()) values.put(String.valueOf(e.getKey()), e.getValue());
	}
	public void save(File file) throws IOException {
		StringBuilder text = new StringBuilder();
		if (options.header != null) for (String line : options.header.split("\n")) text.append("# ").append(line).append("\n");
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dump).dump(values));
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
