package parts;

/** One part of a TripleKey; the key compares parts with equals. */
public interface Part {
}
