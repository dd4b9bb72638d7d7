/*
 * One drug entry with an id, a name, ratio and amount text, a unit given both as an index and as
 * text, and a position string. Gson maps it from JSON, and Parcelable carries it between
 * components, including nested inside HandleBean's drug list.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class DrugPopBean implements Parcelable {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ratio")
    @Expose
    private String ratio;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("unitIndex")
    @Expose
    private int unitIndex;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("position")
    @Expose
    private String position;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg constructor that
     * Gson uses to create instances.
     */
    public DrugPopBean() {

    }

    /**
     * The field order here must match writeToParcel exactly: id, name, ratio, amount, unitIndex,
     * unit, position. ratio and amount are strings, so neither direction converts them to numbers.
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
