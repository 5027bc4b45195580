// Stand-in for Hilt's EntryPoints under its shortened name: c = get.
package k2;

public final class c_2 {
    public static Object c(Object component, Class<?> entryPoint) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }
}
