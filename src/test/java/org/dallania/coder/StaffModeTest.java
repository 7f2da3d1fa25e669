/*
 * Checks the plugin end to end through StandInServer. Each test gets a fresh server on an empty
 * temporary folder, and the server enables the plugin, which writes the default config. type()
 * feeds lines that join players with given permissions, run commands or fire events, and it
 * returns everything printed meanwhile. editConfig rewrites the saved config.yml, so a later
 * reload or a second enable() shows whether the plugin reads the edit.
 */
package org.dallania.coder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.dallania.coder.Commands.Staff.VanishCommand;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** Each job of the plugin, loaded from plugin.yml by the stand-in server and driven by typed lines. */
class StaffModeTest {
    /**
     * Output of one /vanish that hides A while B is online. Each broadcast gives three lines: one
     * for each player and a bare console line. "999999 1" is the effect's duration and amplifier.
     */
    private static final String ON = """
            [A] flight allowed
            [A] tab-list name: " "
            [A] A left the game.
            [B] A left the game.
            A left the game.
            [A] hides A
            [B] hides A
            [A] effect added: NIGHT_VISION 999999 1
            [A] effect added: INVISIBILITY 999999 1
            [A] effect added: SPEED 999999 1
            [A] [StaffMode] Vanish enabled: nobody can see you.
            [A] title: Vanish ON | subtitle: You are hidden
            """;
    /**
     * Output of the next /vanish. Effects come off in the order they were added, because the
     * player keeps them in insertion order.
     */
    private static final String OFF = """
            [A] flight not allowed
            [A] tab-list name: "A"
            [A] A joined the game.
            [B] A joined the game.
            A joined the game.
            [A] effect removed: NIGHT_VISION
            [A] effect removed: INVISIBILITY
            [A] effect removed: SPEED
            [A] shows A
            [B] shows A
            [A] [StaffMode] Vanish disabled: you are visible again.
            [A] title: Vanish OFF | subtitle: You are visible
            """;

    @TempDir
    File plugins;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void enable() throws Exception {
        // vanished is static and outlives each test instance, so without this an entry left by an
        // earlier test would make a player start vanished here.
        VanishCommand.vanished.clear();
        server = new StandInServer(plugins, new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    /** Types the lines and gives what the server printed meanwhile, without colour codes. */
    private String type(String... lines) {
        // Drops earlier output so the result holds only what these lines printed.
        printed.reset();
        for (String line : lines) {
            server.type(line);
        }
        // Removes each section sign and the character after it. For example, the prefix configured
        // as "&8[&bStaff&fMode&8]", once translated, compares as "[StaffMode]".
        return printed.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
    }

    /**
     * Plain text replacement: if from is absent, the file is written back unchanged and the test
     * fails later at its assertion rather than here.
     */
    private void editConfig(String from, String to) throws Exception {
        Path config = plugins.toPath().resolve("StaffMode/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    @Test
    void enableWritesTheConfigAndKeepsAnEditedOne() throws Exception {
        editConfig("&8[&bStaff&fMode&8]", "[Edited]");
        // A second enable() starts a new server on the same folder; saveDefaultConfig finds
        // config.yml there and keeps the edited prefix.
        enable();
        assertEquals("[A] [Edited] StaffMode stay under Construction :)\n"
                + "[A] [Edited] You can view help page with - /staffmode help\n",
                type("join A", "A /staffmode"));
    }

    @Test
    void helpShowsThePageOrTheCreditLine() {
        // A has both permissions and gets the full page; B has only staffmode.reload and gets just
        // the credit line.
        type("join A staffmode.reload staffmode.help", "join B staffmode.reload");
        String page = type("A /staffmode help");
        assertTrue(page.contains("[A]                 StaffMode v1.0\n"), page);
        assertTrue(page.contains("[A] • Reload config file of the plugin - /staffmode reload\n"), page);
        assertEquals("[B] • StaffMode Developed with ♥ by Sample#0001\n",
                type("B /staffmode help"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        type("join A staffmode.reload");
        editConfig("&aConfig reloaded.", "&aRead again.");
        editConfig("&8[&bStaff&fMode&8]", "[Edited]");
        assertEquals("[A] [Edited] Read again.\n", type("A /staffmode reload"));
        assertTrue(type("A /staffmode what").startsWith("[A] [Edited] Unknown Command"));
    }

    @Test
    void staffmodeRefusesUnknownArgumentsPlayersWithoutPermissionAndTheConsole() {
        type("join A staffmode.reload", "join B staffmode.help");
        assertEquals("[A] [StaffMode] Unknown Command, type: (/staffmode help)\n",
                type("A /staffmode what"));
        assertEquals("[B] [StaffMode] You don't have permission to do that.\n",
                type("B /staffmode help"));
        // A line without a player name runs as the console, which is refused with no prefix.
        assertEquals("¡You cant use this command on Console!\n", type("/staffmode reload"));
    }

    @Test
    void vanishTogglesTheSenderWithTitlesAsTheConfigSays() throws Exception {
        type("join A staffmode.vanish staffmode.reload", "join B");
        assertEquals(ON + OFF, type("A /vanish", "A /vanish"));
        editConfig("VANISH-TITLES: true", "VANISH-TITLES: false");
        type("A /staffmode reload");
        // The regex drops every line that mentions a title and leaves the rest of both toggles as
        // before.
        assertEquals(ON.replaceAll(".*title.*\n", "") + OFF.replaceAll(".*title.*\n", ""),
                type("A /vanish", "A /vanish"));
        assertEquals("[B] [StaffMode] You don't have permission to do that.\n", type("B /vanish"));
        // The second line is the usage text, which PluginCommand sends when the executor returns
        // false.
        assertEquals("¡You cant use this command on Console!\n/vanish\n", type("/vanish"));
    }

    @Test
    void guardsStopOnlyVanishedPlayers() {
        type("join A staffmode.vanish", "join B", "A /vanish");
        // Open and left or right clicks also close the inventory before their result line. A shift
        // click is cancelled without closing, a middle click passes, and place and break send a
        // warning first.
        assertEquals("""
                A hurt: cancelled
                [A] inventory closed
                A open: cancelled
                [A] inventory closed
                A click left: cancelled
                [A] inventory closed
                A click right: cancelled
                [A] inventory closed
                A click shift: cancelled
                A click middle: not cancelled
                [A] [StaffMode] You can't place blocks while vanished.
                A place: cancelled
                [A] [StaffMode] You can't break blocks while vanished.
                A break: cancelled
                A drop: cancelled
                """, type("A hurt", "A open", "A click left", "A click right", "A click shift", "A click middle",
                "A place", "A break", "A drop"));
        assertFalse(type("B hurt", "B open", "B click left", "B place", "B break", "B drop").contains(": cancelled"));
    }

    @Test
    void blazeRodRightClickTogglesVanish() {
        type("join A staffmode.vanish", "join B", "A hold BLAZE_ROD", "B hold BLAZE_ROD");
        // The rod toggles vanish on each right click but leaves the interact event itself
        // uncancelled.
        assertEquals(ON + "A rightclick: not cancelled\n" + OFF + "A rightclick: not cancelled\n",
                type("A rightclick", "A rightclick"));
        assertEquals("A leftclick: not cancelled\n", type("A leftclick"));
        assertEquals("A rightclick: not cancelled\n", type("A hold PACKED_ICE", "A rightclick"));
        assertEquals("[B] [StaffMode] You don't have permission to do that.\nB rightclick: not cancelled\n",
                type("B rightclick"));
    }

    @Test
    void blazeRodTogglesEachPlayerAloneAndMixesWithVanish() {
        type("join A staffmode.vanish", "join B staffmode.vanish", "A hold BLAZE_ROD", "B hold BLAZE_ROD", "A rightclick");
        assertTrue(type("B rightclick").contains("[B] [StaffMode] Vanish enabled"));
        assertTrue(type("A rightclick").contains("[A] [StaffMode] Vanish disabled"));
        assertEquals("B hurt: cancelled\n", type("B hurt"));
        // B was vanished by its rod click, so /vanish turning it off shows that both ways share
        // one vanished state.
        assertTrue(type("B /vanish").contains("[B] [StaffMode] Vanish disabled"));
    }
}
