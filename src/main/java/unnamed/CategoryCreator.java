/*
 * Parcel creator registered as CategoryModelClass's CREATOR. createModel calls the Parcel
 * constructor, which reads the title and then the image url. newModelArray makes the arrays, and
 * the raw overrides forward to both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvatia.love.heartbreak.CategoryModelClass;

public final class CategoryCreator implements Parcelable.Creator {
    public CategoryModelClass createModel(final Parcel source) {
        return new CategoryModelClass(source);
    }

    public CategoryModelClass[] newModelArray(final int size) {
        return new CategoryModelClass[size];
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
