// Stand-in for Hilt's GeneratedComponentManager under its shortened name: it is the real interface.
package mi0;

public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
