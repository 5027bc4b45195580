/*
 * Opens the content stream of a URL, following Location headers recursively until a response has
 * none. Any URL met twice in one chain stops the chain as a loop, and IOExceptions are rethrown as
 * UncheckedIOException.
 */
package app.net2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;

import loaders.UrlLoader;

public final class UrlStreamLoader implements UrlLoader {
    @Override
    public final InputStream openStream(final String urlString) {
        // Each top-level call gets a fresh visited set, so loop detection covers only this chain.
        return openStream(urlString, new HashSet<String>());
    }

    private InputStream openStream(final String urlString, final Set<String> visited) {
        // Set.add returns false for a repeat: in A to B to A, the second add of A fails.
        if (!visited.add(urlString)) {
            throw new UncheckedIOException(new IOException("Redirect loop at " + urlString));
        }
        try {
            final URL url = new URL(urlString);
            final URLConnection connection = url.openConnection();

            // Check if this is a redirect (Location header exists)
            final String locationHeader = connection.getHeaderField("Location");
            // Any Location header counts as a redirect, whatever the response status.
            if (locationHeader != null) {
                // Follow the redirect
                return openStream(locationHeader, visited);
            } else {
                // This is the final destination - return its content
                return (InputStream) connection.getContent();
            }
        } catch (IOException e) {
            // This method has no throws clause, so the checked exception is wrapped.
            throw new UncheckedIOException(e);
        }
    }
}
