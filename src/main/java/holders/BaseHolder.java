package holders;

/** A holder of one part of a screen, kept for a callback. */
public abstract class BaseHolder {
}
