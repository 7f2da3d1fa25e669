/*
 * Toggles a player's vanish state with /vanish and, as a listener, blocks damage, inventory use,
 * block placing and breaking, and item drops while that state holds. The state is the static list
 * of player names, which the blaze-rod handler in HelpCommand also reads and changes. Hiding adds
 * the name after the effects are applied, and revealing removes it after they are undone. The
 * listeners check only membership, so any name in the list is treated as vanished.
 */
package org.dallania.coder.Commands.Staff;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.dallania.coder.Main;

public class VanishCommand implements CommandExecutor, Listener {
    private Main plugin;

    public VanishCommand(Main pl) {
        this.plugin = pl;
    }

    /**
     * Keyed by player name rather than by Player object, and static, so every instance and the
     * blaze-rod handler share one list.
     */
    public static ArrayList<String> vanished = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c¡You cant use this command on Console!"));
            // Returning false makes Bukkit also send the command's usage text to the console.
            return false;
        }
        final Player p = (Player) sender;
                // Config keys used to look up the prefix and the no-permission text.
                String PREFIX = "PREFIX";
                String NOPERMS = "NO-PERMISSIONS";
                // Being listed means reveal and being absent means hide. A player without
                // staffmode.vanish gets the no-permission message in both cases, and the state
                // stays as it was.
                if (vanished.contains(p.getName())) {
                    if (p.hasPermission("staffmode.vanish")) {
                        if (sender instanceof Player) {
                            p.setAllowFlight(false);
                            p.setPlayerListName(p.getName());
                            Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + p.getName() + " joined the game.");
                            // All active effects are removed, including any that the hide step did
                            // not add.
                            for (PotionEffect effect : p.getActivePotionEffects()) {
                                p.removePotionEffect(effect.getType());
                            }
                            for (Player other : Bukkit.getOnlinePlayers()) {
                                other.showPlayer(p);
                            }
                            vanished.remove(p.getName());

                            String STAFFOFF = "VANISH-MODE-OFF";
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(STAFFOFF).replace("<prefix>", plugin.getConfig().getString(PREFIX))));
                            // Titles appear only when VANISH-TITLES is exactly "true".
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
                        if (sender instanceof Player) {
                            p.setAllowFlight(true);
                            p.setPlayerListName(" ");
                            Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + p.getName() + " left the game.");
                            for (Player other : Bukkit.getOnlinePlayers()) {
                                other.hidePlayer(p);
                            }
                            // These are the same durations and level as the blaze-rod path: about
                            // 13.9 hours at level II.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999, 1));
                            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1));
                            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 1));
                            vanished.add(p.getName());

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
        // Returning true keeps Bukkit from also printing the command usage after the reply.
        return true;
    }

    @EventHandler
    public void whenImmortal(EntityDamageEvent event) {
        // Only player entities are checked; damage to mobs and other entities goes through.
        if (event.getEntity() instanceof Player) {
            final Player player = (Player)event.getEntity();

            if (vanished.contains(player.getName()))  {
                event.setCancelled(true); // vanished players take no damage
            }
        }
    }
    @EventHandler
    public void onOpenInventory(final InventoryOpenEvent event) {
        // Cancelling stops the inventory from opening, and closeInventory also closes any view the
        // player already has open.
        final Player p = (Player) event.getPlayer();

        if (vanished.contains(p.getName())) {
            event.setCancelled(true);
            p.closeInventory();
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player p = (Player)event.getWhoClicked();
        if (vanished.contains(p.getName())) {
            // Only clicks that Bukkit counts as left or right are cancelled, and shift-clicks are
            // one or the other. Other kinds, such as number-key swaps or middle clicks, go
            // through.
            if (event.isRightClick() == true || event.isLeftClick() == true || event.isShiftClick() == true) {
                event.setCancelled(true);
                p.closeInventory();
            }
        }
    }

    @EventHandler
    public void onItemPlace(final BlockPlaceEvent e)
    {
        Player p = e.getPlayer();

        if (vanished.contains(p.getName())) {
            // VANISH-MODE-PLACE and PREFIX must exist in the config: getString returns null for a
            // missing key, and the replace call then throws before the event is cancelled.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("VANISH-MODE-PLACE").replace("<prefix>", plugin.getConfig().getString("PREFIX"))));
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemBreak(final BlockBreakEvent e)
    {
        Player p = e.getPlayer();

       if (vanished.contains(p.getName())) {
           // Works the same as placing, but sends the VANISH-MODE-BREAK message.
           p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("VANISH-MODE-BREAK").replace("<prefix>", plugin.getConfig().getString("PREFIX"))));
                e.setCancelled(true);
            }
        }


    @EventHandler
    public void onDropItem(PlayerDropItemEvent event) {
        Player p = event.getPlayer();

        // Dropping is cancelled without a message, unlike placing and breaking.
        if (vanished.contains(p.getName())) {
            event.setCancelled(true);
        }
    }

}
