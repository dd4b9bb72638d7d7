/*
 * Data for one pest finding: ids, pest details, location text, pictures and notes. Gson fills each
 * field from the JSON key of the same name. The same fields are flattened to a Parcel and rebuilt
 * from it, so the object can be passed between Android components.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChoosePestBean implements Parcelable {
    @SerializedName("recordId")
    @Expose
    private long recordId;
    @SerializedName("riskId")
    @Expose
    private long riskId;
    @SerializedName("pestId")
    @Expose
    private long pestId;
    @SerializedName("pestName")
    @Expose
    private String pestName;
    @SerializedName("pestNum")
    @Expose
    private int pestNum;
    @SerializedName("pestStatus")
    @Expose
    private String pestStatus;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("images")
    @Expose
    private List<String> images;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Declared because the Parcel constructor below removes Java's implicit no-arg constructor;
     * Gson uses a no-arg constructor when one exists to create instances before setting fields.
     */
    public ChoosePestBean() {

    }

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them: three longs, then
     * pestName, pestNum, pestStatus, position and url, then the image list, then remarks, name and
     * time. Parcels carry no field names, so any reordering or added field must change both
     * methods together.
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
        // createStringArrayList gives back null when writeStringList was given a null list, so a
        // missing images list stays null.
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
