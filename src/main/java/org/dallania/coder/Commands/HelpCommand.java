/*
 * Answers /staffmode with a construction notice, a config reload or a help page, and toggles
 * vanish when a player right-clicks while holding a blaze rod. Each config message is colour-coded
 * with '&', and most have their <prefix> token replaced by the value under the PREFIX key. The
 * blaze-rod toggle applies the same steps as VanishCommand.onCommand, in the same order, and reads
 * and writes that class's static vanished list.
 */
package org.dallania.coder.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.dallania.coder.Main;
import org.dallania.coder.Commands.Staff.VanishCommand;

/**
 * Handles the /staffmode command and, as a listener, toggles vanish when a blaze rod is
 * right-clicked. Vanish state is the per-name list in VanishCommand, so /vanish and the blaze rod
 * undo each other.
 */
public class HelpCommand implements CommandExecutor, Listener {

    public boolean activo2 = false;
    public boolean activo = false;
    private Main plugin;

    public HelpCommand(Main pl) {
        this.plugin = pl;

    }

    /**
     * These are config keys, not message text: PREFIX names the entry whose value replaces
     * <prefix>, and NOPERMS names the entry shown when a permission check fails.
     */
    String PREFIX = "PREFIX";
    String NOPERMS = "NO-PERMISSIONS";

    /**
     * Only args[0] is read. With no arguments any player gets the construction notice, with no
     * permission check. Any argument at all needs staffmode.reload, so a player who holds only
     * staffmode.help is sent the no-permission message even for "help".
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Null for any sender that is not a Player, and those are turned away first.
        final Player p = sender instanceof Player ? (Player) sender : null;

        if (p == null) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "¡You cant use this command on Console!");
        } else if (args.length == 0) {
            // Reads the literal key "PREFIX" and prints its value at the start of the line,
            // without the <prefix> replacement used by the other messages.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX") + " &cStaffMode stay under Construction :)"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX") + " &fYou can view help page with &7- &3/staffmode help"));
        } else if (p.hasPermission("staffmode.reload")) {
            if (args[0].equalsIgnoreCase("reload")) {
                // Rereads the config from disk before the reply is built, so the message sent next
                // already uses the reloaded RELOAD-MESSAGE and PREFIX values.
                plugin.reloadConfig();
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("RELOAD-MESSAGE").replace("<prefix>", plugin.getConfig().getString(PREFIX))));
            } else if (args[0].equalsIgnoreCase("help")) {
                if (p.hasPermission("staffmode.help")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    // The version comes from the plugin description file, so it needs no config
                    // entry.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "                &b&lStaff&f&lMode v" + plugin.getDescription().getVersion()));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "            &fDeveloped by &3Sample#0001"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "            &b&lHelp Page &8(&a1&7/&a1&8)"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &fInteract with your Visible state &7- &3/vanish"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &fFreeze player to do SS &7- &3/freeze"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &fEnable/disable staff mode &7- &3/staffmode"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &fOpen this help message &7- &3/staffmode help"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &fReload config file of the plugin &7- &3/staffmode reload"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>=<>"));
                } else {
                    // A player with staffmode.reload but without staffmode.help gets this single
                    // line instead of the page.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &b&lStaff&f&lMode &fDeveloped with &c♥ &fby &3Sample#0001"));
                }
            } else {
                // Any first argument other than reload or help, compared without case, ends here.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(PREFIX) + " &cUnknown Command, type: &b(/staffmode help)"));
            }
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(NOPERMS).replace("<prefix>", plugin.getConfig().getString(PREFIX))));
        }
        // Returning true keeps Bukkit from also sending the command's usage text.
        return true;
    }

    /**
     * Runs on every interaction. The item in hand is checked first, then only right clicks on air
     * or on a block go on, so left clicks with a blaze rod do nothing.
     */
    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        Action action = event.getAction();

        if (p.getItemInHand().getType() == Material.BLAZE_ROD) {
            if (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)) {
                // Listed in VanishCommand.vanished means reveal, absent means hide.
                if (VanishCommand.vanished.contains(p.getName())) {
                    if (p.hasPermission("staffmode.vanish")) {
                        if (p instanceof Player) {
                            // Reveal undoes the hide steps: flight is turned off, the real name
                            // returns to the tab list, and a join message is broadcast so that the
                            // player seems to arrive normally.
                            p.setAllowFlight(false);
                            p.setPlayerListName(p.getName());
                            Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + p.getName() + " joined the game.");
                            // Every active effect is removed, not only the three added by the hide
                            // step, so effects from other sources are cleared too.
                            for (PotionEffect effect : p.getActivePotionEffects()) {
                                p.removePotionEffect(effect.getType());
                            }
                            for (Player other : Bukkit.getOnlinePlayers()) {
                                other.showPlayer(p);
                            }
                            // The name leaves the list only after visibility is restored, and the
                            // listeners in VanishCommand stop blocking the player from then on.
                            VanishCommand.vanished.remove(p.getName());

                            String STAFFOFF = "VANISH-MODE-OFF";
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(STAFFOFF).replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                            // Titles are sent only when VANISH-TITLES holds exactly the string
                            // "true"; values such as "TRUE" or "yes" leave them off.
                            if (plugin.getConfig().getString("VANISH-TITLES").equals("true")) {
                                p.sendTitle(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("VANISH-MODE-OFF-TITLE").replace("<prefix>", plugin.getConfig().getString(PREFIX))), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("VANISH-MODE-OFF-SUBTITLE").replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "&c¡You cant use this command on Console!");
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(NOPERMS).replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                    }
                } else {
                    if (p.hasPermission("staffmode.vanish")) {
                        if (p instanceof Player) {
                            // Hiding allows flight, sets the tab-list name to a single space and
                            // broadcasts a leave message, so other players see what looks like a
                            // logout.
                            p.setAllowFlight(true);
                            p.setPlayerListName(" ");
                            Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + p.getName() + " left the game.");
                            // This loop hides the player only from those online at this moment.
                            for (Player other : Bukkit.getOnlinePlayers()) {
                                other.hidePlayer(p);
                            }
                            // 999999 ticks at 20 ticks a second is about 49,999 seconds, near 13.9
                            // hours. Amplifier 1 is level II, because levels count from 0.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999, 1));
                            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1));
                            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 1));
                            // The name is added only in the branch where it is absent, so this
                            // path never puts a duplicate in the list.
                            VanishCommand.vanished.add(p.getName());

                            String STAFFON = "VANISH-MODE-ON";
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(STAFFON).replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                            if (plugin.getConfig().getString("VANISH-TITLES").equals("true")) {
                                p.sendTitle(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("VANISH-MODE-ON-TITLE").replace("<prefix>", plugin.getConfig().getString(PREFIX))), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("VANISH-MODE-ON-SUBTITLE").replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c¡You cant use this command on Console!"));
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(NOPERMS).replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                    }
                }

            }
        } else if (p.getItemInHand().getType() == Material.PACKED_ICE) {


        }
    }
}
