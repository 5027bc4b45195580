// Stand-in for the entry point of Hilt's ServiceComponentManager under its shortened name: a_2 = ServiceComponentBuilderEntryPoint.
package dagger.hilt.android.internal.managers;

public final class g_2 {
    private g_2() {
    }

    public interface a_2 extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }
}
