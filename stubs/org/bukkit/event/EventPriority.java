// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
