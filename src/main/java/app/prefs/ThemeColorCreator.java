package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvatia.base.utils.MMCQ;

/**
 * Rebuilds MMCQ.ThemeColor instances from a Parcel and creates arrays of them.
 */
public final class ThemeColorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new MMCQ.ThemeColor(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MMCQ.ThemeColor[size];
    }
}
