// Stand-in for a Minecraft server running Bukkit plugins (see README): not a real server.
package standin;

import static java.util.Arrays.copyOfRange;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plugin that plugin.yml names and plays the server's part for typed lines: players
 * joining, their commands and the events they cause. It is also the plugin manager and the console.
 */
public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
    private static final List<String> CLICKS = List.of("left", "right", "shift", "middle");
    final PrintStream out;
    private final JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();

    /** Enables the plugin with its data folder in pluginsFolder; console lines go to out. */
    public StandInServer(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
    }

    /** Runs the server on plugins/ in the current folder, reading typed lines until input ends. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.type(line);
            }
        }
    }

    /** Carries out one typed line, as the README lists them; a line it cannot read is answered. */
    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        StandInPlayer player = players.get(words[0]);
        String verb = words.length > 1 ? words[1] : "";
        String argument = words.length > 2 ? words[2] : "";
        if (words[0].startsWith("/")) {
            command(this, words, 0);
        } else if (words[0].equals("join") && words.length > 1) {
            players.put(verb, new StandInPlayer(this, verb, List.of(copyOfRange(words, 2, words.length))));
        } else if (player != null && verb.startsWith("/")) {
            command(player, words, 1);
        } else if (player != null && verb.equals("hold")
                && Arrays.stream(Material.values()).anyMatch(material -> material.name().equals(argument))) {
            player.hand = new ItemStack(Material.valueOf(argument));
        } else {
            Event event = player == null ? null : switch (verb) {
                case "rightclick" -> new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR);
                case "leftclick" -> new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR);
                case "hurt" -> new EntityDamageEvent(player);
                case "open" -> new InventoryOpenEvent(player);
                case "click" -> CLICKS.contains(argument) ? new InventoryClickEvent(player, argument) : null;
                case "place" -> new BlockPlaceEvent(player);
                case "break" -> new BlockBreakEvent(player);
                case "drop" -> new PlayerDropItemEvent(player);
                default -> null;
            };
            if (event == null) {
                out.println("Cannot read this line: " + line);
            } else {
                callEvent(event);
                out.println(line.trim() + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
            }
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, label, copyOfRange(words, at + 1, words.length));
        }
    }

    /** Calls each registered @EventHandler method whose parameter takes the event. */
    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            // Only public methods are searched, and handlers run in reflection order. Bukkit also
            // registers non-public handlers, orders them by priority and honours ignoreCancelled.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // A handler's exception stops dispatch and is thrown from here, whereas
                        // Bukkit logs it and goes on to the other handlers.
                        throw new IllegalStateException("Could not pass " + event + " to " + listener, e);
                    }
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    @Override
    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        sendMessage(message);
        return players.size();
    }

    @Override
    public PluginManager getPluginManager() { return this; }

    @Override
    public ConsoleCommandSender getConsoleSender() { return this; }

    /**
     * Gives the live, modifiable view of the player map, whereas Bukkit gives one that cannot be
     * modified.
     */
    @Override
    public Collection<StandInPlayer> getOnlinePlayers() { return players.values(); }

    /** A console line. */
    @Override
    public void sendMessage(String message) { out.println(message); }

    @Override
    public boolean hasPermission(String name) { return true; }
}
