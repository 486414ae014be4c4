/*
 * Lets the platform rebuild an AndroidVersionCls from a Parcel through its Parcel constructor, and
 * make typed arrays for lists of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvatia.love.heartbreak.AndroidVersionCls;

public final class AndroidVersionCreator implements Parcelable.Creator<AndroidVersionCls> {
    @Override
    public AndroidVersionCls createFromParcel(Parcel source) {
        return new AndroidVersionCls(source);
    }

    @Override
    public AndroidVersionCls[] newArray(int size) {
        return new AndroidVersionCls[size];
    }
}
