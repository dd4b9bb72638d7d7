package com.bradenia.killdebug.boss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The fields are package-private, so classes in this package read them directly.
 */
public class HandleBean implements Parcelable {
    @com.a.a.a.c(a = "taskId")
    @com.a.a.a.a_2
    long taskId;
    @com.a.a.a.c(a = "recordId")
    @com.a.a.a.a_2
    long recordId;
    @com.a.a.a.c(a = "pestId")
    @com.a.a.a.a_2
    long pestId;
    @com.a.a.a.c(a = "pestName")
    @com.a.a.a.a_2
    String pestName;
    @com.a.a.a.c(a = "drugs")
    @com.a.a.a.a_2
    List<DrugPopBean> drugs;

    public HandleBean() {

    }

    protected HandleBean(Parcel in) {
        taskId = in.readLong();
        recordId = in.readLong();
        pestId = in.readLong();
        pestName = in.readString();
        // Each drug is rebuilt through DrugPopBean.CREATOR. On the writing side, writeTypedList
        // uses DrugPopBean.writeToParcel, so both classes must agree on the drug layout.
        drugs = in.createTypedArrayList(DrugPopBean.CREATOR);
    }

    public static final Creator<HandleBean> CREATOR = new Creator<HandleBean>() {
        @Override
        public HandleBean createFromParcel(Parcel in) {
            return new HandleBean(in);
        }

        @Override
        public HandleBean[] newArray(int size) {
            return new HandleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeLong(recordId);
        dest.writeLong(pestId);
        dest.writeString(pestName);
        dest.writeTypedList(drugs);
    }
}
