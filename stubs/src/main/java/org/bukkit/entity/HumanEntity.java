// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface HumanEntity extends Entity {
    String getName();

    ItemStack getItemInHand();

    void closeInventory();
}
