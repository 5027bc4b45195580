/*
 * Which chat apps were found installed: neither, one of the two, or both.
 */
package app.pelbetia;

public enum ChatAppType {
    BASIC,
    MESSENGER,
    VIBER,
    ALL
}
