// Stand-in for Glide's PreferredColorSpace under its shortened name (an enum, so not the real one): only the value its caller compares.
package o8;

public enum h_2 {
    DISPLAY_P3
}
