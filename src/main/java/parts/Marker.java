package parts;

/** The third member of a TripleKey; TripleKey prints its value. */
public final class Marker {

    public final Object value;

    public Marker(Object value) {
        this.value = value;
    }
}
