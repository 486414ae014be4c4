/*
 * Parcel creator for VersionCls. It rebuilds an instance through VersionCls's Parcel constructor
 * and makes typed arrays for the platform.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvatia.love.heartbreak.VersionCls;

public final class VersionCreator implements Parcelable.Creator<VersionCls> {
    @Override
    public VersionCls createFromParcel(Parcel source) {
        return new VersionCls(source);
    }

    @Override
    public VersionCls[] newArray(int size) {
        return new VersionCls[size];
    }
}
