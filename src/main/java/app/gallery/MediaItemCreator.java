/*
 * Parcelable creator that rebuilds a MediaItem through its Parcel constructor and makes MediaItem
 * arrays of the requested size.
 */
package app.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MediaItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new MediaItem[size];
    }


}
