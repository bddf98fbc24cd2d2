/*
 * Carries a hide flag and four strings across Android Parcel boundaries. writeToParcel and the
 * Parcel constructor must use the same field order, and the platform calls CREATOR to rebuild
 * instances.
 */
package com.selvatia.core.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class FixedNotifyBo implements Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: the hide byte first, then packageName, title,
     * content and key. Any nonzero byte counts as hidden.
     */
    public FixedNotifyBo(Parcel in) {
        isHide = in.readByte() != 0;
        packageName = in.readString();
        title = in.readString();
        content = in.readString();
        key = in.readString();
    }

    public static final Creator<FixedNotifyBo> CREATOR = new Creator<FixedNotifyBo>() {
        @Override
        public FixedNotifyBo createFromParcel(Parcel in) {
            return new FixedNotifyBo(in);
        }

        @Override
        public FixedNotifyBo[] newArray(int size) {
            return new FixedNotifyBo[size];
        }
    };

    public FixedNotifyBo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isHide ? 1 : 0));
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(key);
    }

    public String key;
    public String packageName;
    public String title;
    public String content;
    public boolean isHide;
}
