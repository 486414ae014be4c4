/*
 * Parcelable creator for MoreAppsModelClass. The raw Creator methods pass the work to typed
 * helpers: one rebuilds an instance through its Parcel constructor, and the other returns a typed
 * array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvatia.love.heartbreak.MoreAppsModelClass;

public final class MoreAppsCreator implements Parcelable.Creator {
    public MoreAppsModelClass createModel(final Parcel source) {
        return new MoreAppsModelClass(source);
    }

    public MoreAppsModelClass[] newModelArray(final int size) {
        // The array's entries start as null for the caller to fill.
        return new MoreAppsModelClass[size];
    }


    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return  newModelArray(size);
    }
}
