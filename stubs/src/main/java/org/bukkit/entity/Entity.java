// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

public interface Entity {
}
