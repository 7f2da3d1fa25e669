// Stand-in for the Bukkit API (see README).
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    /** Turns altColorChar before a colour or format code (0-9, a-f, k-o, r) into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(text).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
