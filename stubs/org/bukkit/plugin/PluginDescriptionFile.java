// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says of the plug-in. */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) { yml = new Yaml().load(in); }
	public String getName() { return (String) yml.get("name"); }
	public String getVersion() { return String.valueOf(yml.get("version")); }
	public String getMain() { return (String) yml.get("main"); }
	@SuppressWarnings("unchecked")
	public List<String> getAuthors() { return (List<String>) yml.get("authors"); }
	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() { return (Map<String, Object>) yml.get("commands"); }
}
