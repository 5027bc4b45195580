// Stand-in for the entry point of Hilt's FragmentComponentManager under its shortened name: a_2 = FragmentComponentBuilderEntryPoint.
package dagger.hilt.android.internal.managers;

public final class f_2 {
    private f_2() {
    }

    public interface a_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }
}
