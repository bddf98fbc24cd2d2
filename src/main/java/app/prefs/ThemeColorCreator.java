package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvatia.base.utils.MMCQ.ThemeColor;

/**
 * Rebuilds MMCQ.ThemeColor instances from a Parcel and creates arrays of them.
 */
public final class ThemeColorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ThemeColor(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ThemeColor[size];
    }
}
