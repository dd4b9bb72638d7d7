/*
 * Name and count pair that Gson fills from the JSON keys name and num, and that Android can pass
 * between components as a Parcelable.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckDataBean implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("num")
    @Expose
    private int num;

    public CheckDataBean() {
    }

    /**
     * Reads name and then num, the same order writeToParcel writes them; changing one order
     * without the other misreads the parcel.
     */
    protected CheckDataBean(Parcel in) {
        name = in.readString();
        num = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel.
     */
    public static final Creator<CheckDataBean> CREATOR = new Creator<CheckDataBean>() {
        @Override
        public CheckDataBean createFromParcel(Parcel in) {
            return new CheckDataBean(in);
        }

        @Override
        public CheckDataBean[] newArray(int size) {
            return new CheckDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(num);
    }
}
