package schemeimpl;

import scheme.Scheme;

/** Stand-in for the library's default scheme (R8-renamed); it has no behaviour of its own. */
public final class DefaultScheme implements Scheme {
}
