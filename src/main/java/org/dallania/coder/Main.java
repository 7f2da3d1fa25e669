package org.dallania.coder;

import org.bukkit.plugin.java.JavaPlugin;
import org.dallania.coder.Commands.HelpCommand;
import org.dallania.coder.Commands.Staff.VanishCommand;

/**
 * The plugin's start: saves the default config, hands /staffmode and /vanish to their executors
 * and registers both as listeners.
 */
public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        // An existing config.yml is left as it is, so edits survive the next enable.
        saveDefaultConfig();
        HelpCommand help = new HelpCommand(this);
        VanishCommand vanish = new VanishCommand(this);
        getCommand("staffmode").setExecutor(help);
        getCommand("vanish").setExecutor(vanish);
        // Each executor is also registered as a listener, so its event handlers run as well.
        getServer().getPluginManager().registerEvents(help, this);
        getServer().getPluginManager().registerEvents(vanish, this);
    }
}
