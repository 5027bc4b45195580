package scheme;

/** Stand-in for a library factory (R8-renamed) that lists the schemes it supports. */
public interface SchemeProvider {
    Scheme[] getSupportedSchemes();
}
