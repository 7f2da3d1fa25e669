// Stand-in for the Bukkit API (see README).
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    /**
     * Replaces any server set before, unlike Bukkit, which throws once a server is already set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
