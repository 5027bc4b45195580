package scheme;

/** Stand-in for a library scheme type (R8-renamed) listed by a SchemeProvider. */
public interface Scheme {
}
