// Stand-in for the BR class the data-binding compiler generates: _all is the id that means every property.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
