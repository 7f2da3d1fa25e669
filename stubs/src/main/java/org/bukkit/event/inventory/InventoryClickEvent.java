// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final String click;

    /** click is left, right, shift or middle. */
    public InventoryClickEvent(HumanEntity whoClicked, String click) {
        this.whoClicked = whoClicked;
        this.click = click;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public boolean isLeftClick() { return click.equals("left"); }

    public boolean isRightClick() { return click.equals("right"); }

    /**
     * In Bukkit a shift click also counts as left or right.
     */
    public boolean isShiftClick() { return click.equals("shift"); }
}
