// Stand-in for AndroidX Activity's OnContextAvailableListener under its shortened name: it is the real interface.
package b;

public interface b_2 extends androidx.activity.contextaware.OnContextAvailableListener {
}
