// Stand-in for the Bukkit API (see README).
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
    int broadcastMessage(String message);

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();
}
