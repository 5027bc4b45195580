package app.sources;

/** The source that Holder and CompositeHolder wrap; they name it as a type only. */
public interface Source {
}
