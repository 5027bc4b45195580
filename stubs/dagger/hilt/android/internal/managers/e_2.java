// Stand-in for Hilt's ComponentSupplier under its shortened name: it is the real interface.
package dagger.hilt.android.internal.managers;

public interface e_2 extends ComponentSupplier {
}
