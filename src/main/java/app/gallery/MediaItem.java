package app.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media file: its name, path and modification time. Parcelable, so item lists can travel as
 * Intent extras.
 */
public class MediaItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MediaItemCreator();

    public String fileName;
    public String path;
    public long lastModified;

    public MediaItem() {
    }

    public MediaItem(Parcel parcel) {
        fileName = parcel.readString();
        path = parcel.readString();
        lastModified = parcel.readLong();
    }

    /**
     * The text after the last dot of the file name, or the whole name when it has no dot.
     */
    public String getExtension() {
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fileName);
        parcel.writeString(path);
        parcel.writeLong(lastModified);
    }
}
