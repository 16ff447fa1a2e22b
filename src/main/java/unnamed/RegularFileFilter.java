/*
 * Accepts a path only when File.isFile is true, so directories and missing paths are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class RegularFileFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return file.isFile();
    }
}
