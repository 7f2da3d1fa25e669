// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

/** Every event this plugin handles can be cancelled, so the flag lives here. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
