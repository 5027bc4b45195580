// Stand-in for AndroidX Core's ContextCompat under its shortened name: it is the real class.
package w3;

public class a_2 extends androidx.core.content.ContextCompat {
    protected a_2() {
    }
}
