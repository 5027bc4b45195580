package app.extras;

/** The extra a CompositeHolder may be given; it is held as a field type only. */
public interface Extra {
}
