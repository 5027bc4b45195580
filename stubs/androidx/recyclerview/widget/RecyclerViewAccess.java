// Stand-in that hands RecyclerView's package-private exceptionLabel() on to project code outside its package.
package androidx.recyclerview.widget;

public final class RecyclerViewAccess {
    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
