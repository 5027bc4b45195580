// Stand-in for a shortened two-value holder R8 placed in Compose UI's package: the QRC cryptogram
// generator answers its cryptogram (b) with the cryptogram's details (c) in one.
package androidx.compose.ui.platform;

public final class e4_2 {

    public final Object b;
    public final Object c;

    public e4_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
