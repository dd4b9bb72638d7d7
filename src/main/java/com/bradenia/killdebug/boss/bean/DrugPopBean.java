package com.bradenia.killdebug.boss.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable drug entry. HandleBean also parcels it inside its drugs list, so any change to this
 * layout changes HandleBean's layout too.
 */
public class DrugPopBean implements Parcelable {
    @com.a.a.a.c(a = "id")
    @com.a.a.a.a_2
    private long id;
    @com.a.a.a.c(a = "name")
    @com.a.a.a.a_2
    private String name;
    @com.a.a.a.c(a = "ratio")
    @com.a.a.a.a_2
    private String ratio;
    @com.a.a.a.c(a = "amount")
    @com.a.a.a.a_2
    private String amount;
    @com.a.a.a.c(a = "unitIndex")
    @com.a.a.a.a_2
    private int unitIndex;
    @com.a.a.a.c(a = "unit")
    @com.a.a.a.a_2
    private String unit;
    @com.a.a.a.c(a = "position")
    @com.a.a.a.a_2
    private String position;

    public DrugPopBean() {

    }

    /**
     * Order must mirror writeToParcel: id, name, ratio, amount, unitIndex, unit, position. ratio
     * and amount are kept as strings.
     */
    protected DrugPopBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        ratio = in.readString();
        amount = in.readString();
        unitIndex = in.readInt();
        unit = in.readString();
        position = in.readString();
    }

    public static final Creator<DrugPopBean> CREATOR = new Creator<DrugPopBean>() {
        @Override
        public DrugPopBean createFromParcel(Parcel in) {
            return new DrugPopBean(in);
        }

        @Override
        public DrugPopBean[] newArray(int size) {
            return new DrugPopBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(ratio);
        dest.writeString(amount);
        dest.writeInt(unitIndex);
        dest.writeString(unit);
        dest.writeString(position);
    }
}
