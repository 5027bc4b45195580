// Stand-in for Glide's DecodeFormat under its shortened name (an enum, so not the real one): only the value its caller compares.
package o8;

public enum b_2 {
    PREFER_RGB_565
}
