package com.bradenia.killdebug.boss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable pest record.
 */
public class ChoosePestBean implements Parcelable {
    @com.a.a.a.c(a = "recordId")
    @com.a.a.a.a_2
    private long recordId;
    @com.a.a.a.c(a = "riskId")
    @com.a.a.a.a_2
    private long riskId;
    @com.a.a.a.c(a = "pestId")
    @com.a.a.a.a_2
    private long pestId;
    @com.a.a.a.c(a = "pestName")
    @com.a.a.a.a_2
    private String pestName;
    @com.a.a.a.c(a = "pestNum")
    @com.a.a.a.a_2
    private int pestNum;
    @com.a.a.a.c(a = "pestStatus")
    @com.a.a.a.a_2
    private String pestStatus;
    @com.a.a.a.c(a = "position")
    @com.a.a.a.a_2
    private String position;
    @com.a.a.a.c(a = "url")
    @com.a.a.a.a_2
    private String url;
    @com.a.a.a.c(a = "images")
    @com.a.a.a.a_2
    private List<String> images;
    @com.a.a.a.c(a = "remarks")
    @com.a.a.a.a_2
    private String remarks;
    @com.a.a.a.c(a = "name")
    @com.a.a.a.a_2
    private String name;
    @com.a.a.a.c(a = "time")
    @com.a.a.a.a_2
    private String time;

    public ChoosePestBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three longs, pestName, pestNum,
     * then the strings. A mismatch shifts every later field.
     */
    protected ChoosePestBean(Parcel in) {
        recordId = in.readLong();
        riskId = in.readLong();
        pestId = in.readLong();
        pestName = in.readString();
        pestNum = in.readInt();
        pestStatus = in.readString();
        position = in.readString();
        url = in.readString();
        // A null images list comes back as null, not as an empty list.
        images = in.createStringArrayList();
        remarks = in.readString();
        name = in.readString();
        time = in.readString();
    }

    public static final Creator<ChoosePestBean> CREATOR = new Creator<ChoosePestBean>() {
        @Override
        public ChoosePestBean createFromParcel(Parcel in) {
            return new ChoosePestBean(in);
        }

        @Override
        public ChoosePestBean[] newArray(int size) {
            return new ChoosePestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor whenever fields change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeLong(riskId);
        dest.writeLong(pestId);
        dest.writeString(pestName);
        dest.writeInt(pestNum);
        dest.writeString(pestStatus);
        dest.writeString(position);
        dest.writeString(url);
        dest.writeStringList(images);
        dest.writeString(remarks);
        dest.writeString(name);
        dest.writeString(time);
    }
}
