// Stand-in for Tink's KeyStatus under its shortened name (Tink is not on the class path): the three key states, named.
package zd;

public final class g_2 {
    public static final g_2 ENABLED = new g_2("ENABLED");
    public static final g_2 DISABLED = new g_2("DISABLED");
    public static final g_2 DESTROYED = new g_2("DESTROYED");

    private final String name;

    private g_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
