// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends HumanEntity, CommandSender {
    void setAllowFlight(boolean flight);

    void setPlayerListName(String name);

    void sendTitle(String title, String subtitle);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();
}
