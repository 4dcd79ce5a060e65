// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method, int priority) {}

	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Takes the listener's @EventHandler methods of one parameter, the event. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterCount() == 1) handlers.add(new Handler(listener, m, h.priority().ordinal()));
		}
		handlers.sort(Comparator.comparingInt(Handler::priority));
	}

	/** Calls every handler of the event's type, in EventPriority order. */
	public void callEvent(Object event) {
		for (Handler h : handlers) {
			if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method().invoke(h.listener(), event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e.getCause());
			}
		}
	}
}
