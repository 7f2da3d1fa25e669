// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material { AIR, BLAZE_ROD, PACKED_ICE }
