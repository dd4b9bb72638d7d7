/*
 * Ties a task id, a record id and a pest to a list of DrugPopBean entries, and serves both as Gson
 * JSON data and as a Parcelable. The drug list is parcelled as typed DrugPopBean entries, so the
 * parcel formats of both classes must stay in step.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HandleBean implements Parcelable {
    /**
     * These fields are package-private, not private, so other classes in this package can read and
     * set them directly.
     */
    @SerializedName("taskId")
    @Expose
    long taskId;
    @SerializedName("recordId")
    @Expose
    long recordId;
    @SerializedName("pestId")
    @Expose
    long pestId;
    @SerializedName("pestName")
    @Expose
    String pestName;
    @SerializedName("drugs")
    @Expose
    List<DrugPopBean> drugs;

    public HandleBean() {

    }

    protected HandleBean(Parcel in) {
        taskId = in.readLong();
        recordId = in.readLong();
        pestId = in.readLong();
        pestName = in.readString();
        // createTypedArrayList rebuilds each entry through DrugPopBean.CREATOR and returns null
        // when writeTypedList was given a null list.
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
