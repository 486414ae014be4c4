/*
 * Parcel creator for AudioModelClass, written against the raw interface. The typed createModel and
 * newModelArray do the work, and the two overrides return their results as Object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvatia.love.heartbreak.AudioModelClass;

public final class AudioModelCreator implements Parcelable.Creator {
    public AudioModelClass createModel(final Parcel source) {
        return new AudioModelClass(source);
    }

    public AudioModelClass[] newModelArray(final int size) {
        return new AudioModelClass[size];
    }


    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        // An AudioModelClass[] is also an Object[], so the platform still gets a typed array.
        return  newModelArray(size);
    }
}
