// Stand-in for the Bukkit API (see README).
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        this.usage = usage == null ? "/" + name : usage;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /** Runs the executor; when it returns false, the sender is sent the usage text. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit first checks the command's permission; this does not.
        boolean handled = executor.onCommand(sender, this, label, args);
        if (!handled) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return handled;
    }
}
