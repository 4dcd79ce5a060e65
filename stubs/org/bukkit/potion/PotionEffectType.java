// Stand-in for the Bukkit API, which no registry serves here.
package org.bukkit.potion;

public enum PotionEffectType { CONFUSION }
