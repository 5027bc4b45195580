/*
 * Glide Resource that wraps a non-null File and hands back that same object from get. Its size is
 * reported as 1, and recycle releases nothing.
 */
package app.file;

import checks.NullChecks;

import com.bumptech.glide.load.engine.Resource;
import java.io.File;


public final class FileDataFetcher implements Resource {
    public final Object file;

    public FileDataFetcher(File file) {
        NullChecks.checkNotNull(file);
        this.file = file;
    }

    public final void recycle() {
    }

    public final int getSize() {
        return 1;
    }

    public final Class<File> getResourceClass() {
        // Returns the runtime class of the wrapped object, so a File subclass reports that
        // subclass.
        return (Class<File>) this.file.getClass();
    }

    public final Object get() {
        return this.file;
    }
}
