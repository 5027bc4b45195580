// Stand-in for AndroidX's ViewBinding under its shortened name: it is the real interface.
package e6;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
