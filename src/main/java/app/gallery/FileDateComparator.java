/*
 * Sorts File objects newest first by last-modified time; the constructor ignores its activity
 * argument.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

//file comparator
public class FileDateComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        // The operands are swapped: with o at 200 and t1 at 100, Long.compare(100, 200) is
        // negative, so the newer o sorts first.
        long lastModifiedFile1 = ((File) t1).lastModified();
        long lastModifiedFile2 = ((File) o).lastModified();
        //descending order
        return Long.compare(lastModifiedFile1, lastModifiedFile2);
    }

    public FileDateComparator(FileListActivity activity) {
    }
}
