/*
 * Carries one ranked keyword entry with its id, orderNum and entry value, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, int, int, string, int, or the values land in the wrong fields.
 */
package com.mh.movie.core.mvp.model.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class HotListResponse implements Parcelable {
    private int id;
    private int orderNum;
    private String keyword;
    private int entry;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    /**
     * Returns 0, marking that no special objects such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderNum);
        dest.writeString(this.keyword);
        dest.writeInt(this.entry);
    }


    public HotListResponse() {

    }

    protected HotListResponse(Parcel in) {
        this.id = in.readInt();
        this.orderNum = in.readInt();
        this.keyword = in.readString();
        this.entry = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; newArray only allocates
     * an array of null slots.
     */
    public static final Parcelable.Creator<HotListResponse> CREATOR = new Parcelable.Creator<HotListResponse>() {
        @Override
        public HotListResponse createFromParcel(Parcel source) {
            return new HotListResponse(source);
        }

        @Override
        public HotListResponse[] newArray(int size) {
            return new HotListResponse[size];
        }
    };
}
