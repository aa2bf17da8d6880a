/*
 * Defines four night-mode options, each paired with a stored string; adding or moving a constant
 * shifts the ordinals that SettingsFragment maps to.
 */
package app.barcode;

/**
 * The app's night-mode choices. The order is the one SettingsFragment reads through ordinal(), and
 * key is the value stored under the selected_theme preference.
 */
public enum Theme {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
    BATTERY_SAVER("battery_saver");

    public final String key;

    Theme(String key) {
        this.key = key;
    }
}
