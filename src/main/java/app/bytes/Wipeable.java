package app.bytes;

/** A holder of sensitive bytes that can clear them in place. */
public interface Wipeable {
    void wipe();
}
