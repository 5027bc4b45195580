package handlers;

/** Takes one string value handed on by a callback. */
public interface StringHandler {
    void handle(String value);
}
