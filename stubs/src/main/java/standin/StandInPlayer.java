// Stand-in for a player on the stand-in server (see README): not a real client.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A joined player with exactly the permissions it was given and one item in hand. Each thing done
 * to it is printed on a line that starts with "[NAME] ".
 */
public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final List<String> permissions;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    ItemStack hand = new ItemStack(Material.AIR);

    StandInPlayer(StandInServer server, String name, List<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    private void show(String text) {
        server.out.println("[" + name + "] " + text);
    }

    @Override
    public String getName() { return name; }

    @Override
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public ItemStack getItemInHand() { return hand; }

    @Override
    public void sendMessage(String message) { show(message); }

    @Override
    public void sendTitle(String title, String subtitle) { show("title: " + title + " | subtitle: " + subtitle); }

    @Override
    public void setAllowFlight(boolean flight) { show(flight ? "flight allowed" : "flight not allowed"); }

    @Override
    public void setPlayerListName(String listName) { show("tab-list name: \"" + listName + "\""); }

    /**
     * Only prints; a real server stops this player seeing the other one.
     */
    @Override
    public void hidePlayer(Player player) { show("hides " + player.getName()); }

    @Override
    public void showPlayer(Player player) { show("shows " + player.getName()); }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        show("effect added: " + effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        show("effect removed: " + type);
    }

    /** A copy, so the plugin may remove effects while it walks the list. */
    @Override
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    @Override
    public void closeInventory() { show("inventory closed"); }
}
