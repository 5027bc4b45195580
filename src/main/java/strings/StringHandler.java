package strings;

/** Takes a string handed on by a callback. */
public interface StringHandler {
    void accept(String text);
}
