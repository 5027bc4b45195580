package app.settings2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Navigation tabs and their positions in the navigation bar.
 */
public enum NavigationTab {
    PAYMENTS_TAB(0),
    WALLET_TAB(1),
    SERVICES(2),
    SAVE_TAB(3),
    PROFILE(4),
    NONE(-1);

    /**
     * Enum constants are built before this map, so the constructor cannot register itself. The
     * static block below fills the map afterwards.
     */
    private static Map<Integer, NavigationTab> positionTabMap = new HashMap<>();

    private int position;

    static {
        // NONE is registered as well, so position -1 maps back to NONE. If two tabs shared a
        // position, the later one would win.
        Arrays.stream(values())
                .forEach(NavigationTab::registerTab);
    }

    NavigationTab(int position) { this.position = position; }

    public static void registerTab(NavigationTab navigationTab) {
        NavigationTab.positionTabMap.put(navigationTab.getPosition(), navigationTab);
    }

    /**
     * Unknown positions give NONE, never null.
     */
    public static NavigationTab fromPosition(int position) {
        return Optional
                .ofNullable(positionTabMap.get(position))
                .orElse(NONE);
    }

    /**
     * Get the position of the tab in the navigation bar
     * @return The navigation bar position, -1 for {@link #NONE}
     */
    public final int getPosition() {
        return position;
    }
}
