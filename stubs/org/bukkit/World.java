// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;

/** A flat world: the blocks with y below 0 are solid. */
public class World {
	private final List<Object> entities = new ArrayList<Object>();

	public boolean isSolid(Block block) { return block.getLocation().getY() < 0; }
	public List<Object> getEntities() { return entities; }
	public <T> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(location);
			entities.add(entity);
			Bukkit.getServer().show("spawned " + type.getSimpleName() + " at " + location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
