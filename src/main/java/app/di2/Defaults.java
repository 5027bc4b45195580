/*
 * Holds one shared int constant whose value is zero.
 */
package app.di2;

public final class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
