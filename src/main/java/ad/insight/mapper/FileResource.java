/*
 * Wraps a File as a Resource; get hands back that same file, typed as Object.
 */
package ad.insight.mapper;

import java.io.File;

/**
 * A file as a resource.
 */
public class FileResource implements Resource {
    private final File file;

    public FileResource(File file) {
        this.file = file;
    }

    @Override
    public Object get() {
        return file;
    }
}
