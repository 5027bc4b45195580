/*
 * Empty marker interface; the touch handlers cast their target to uk.co.senab.photoview.d.
 */
package app.touch;

public interface GestureTarget {}
