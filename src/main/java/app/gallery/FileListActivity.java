/*
 * Builds a newest-first list of MediaItem records from one directory. loadFiles lists the folder,
 * sorts the File array with FileDateComparator, then copies each entry's name, path and
 * modification time into a MediaItem. The list is both returned and kept in the public files
 * field, and each call replaces it.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileListActivity extends Activity {

    public List<MediaItem> files;

    public List<MediaItem> loadFiles(String fpath) {

        // The field is replaced before listing, so a missing or unreadable folder leaves files
        // empty rather than holding the previous result.
        files = new ArrayList<>();
        File f = new File(fpath);

        // File.listFiles returns null when the path is not a readable directory; the null check
        // below then yields an empty list.
        File file[] = f.listFiles();

        //No external Status Folder on user's device
        if (file != null) {
            //sort by date modified and then added to List collection
            Arrays.sort(file, new FileDateComparator(this));
            //sorted descending order

            for (int i = 0; i < file.length; i++) {
                MediaItem fileItem = new MediaItem();

                fileItem.fileName = file[i].getName();
                fileItem.path = file[i].getPath();
                fileItem.lastModified = file[i].lastModified();
                files.add(fileItem);
            }
        }
        return files;
    }

    public FileListActivity(Context context) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
