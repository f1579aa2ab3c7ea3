/*
 * Holds a story tag's text together with its text and background colours for light and dark
 * themes. fromJson copies these from the keys "text", "color", "back_color", "dark_color" and
 * "dark_back_color". The class can travel as a Serializable or as an Android Parcelable that is
 * rebuilt through CREATOR.
 */
package com.renteto.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.StringUtils;

public class TopStoriesTag implements Serializable, Parcelable {

    public String name;
    public String textColor;
    public String bgColor;
    public String darkTextColor;
    public String darkBgColor;

    /**
     * Returns null for a null object; otherwise each of the five fields is set through
     * JsonUtils.optString.
     */
    public static TopStoriesTag fromJson(JSONObject obj) {
        if (obj == null) return null;
        TopStoriesTag label = new TopStoriesTag();

        label.name = JsonUtils.optString(obj, "text");
        label.textColor = JsonUtils.optString(obj, "color");
        label.bgColor = JsonUtils.optString(obj, "back_color");
        label.darkTextColor = JsonUtils.optString(obj, "dark_color");
        label.darkBgColor = JsonUtils.optString(obj, "dark_back_color");

        return label;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("name: ").append(name)
                .append(", textColor:").append(textColor)
                .append(", bgColor:").append(bgColor)
                .append(", darkTextColor: ").append(darkTextColor).append(", darkBgColor:").append(darkBgColor)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in a fixed order that the Parcel constructor reads back in the same
     * order, so adding a field means changing both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(textColor);
        dest.writeString(bgColor);
        dest.writeString(darkTextColor);
        dest.writeString(darkBgColor);
    }

    public TopStoriesTag() {

    }
    public TopStoriesTag(Parcel in) {
        name = in.readString();
        textColor = in.readString();
        bgColor = in.readString();
        darkTextColor = in.readString();
        darkBgColor = in.readString();
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<TopStoriesTag> CREATOR = new Parcelable.Creator()
    {
        public TopStoriesTag createFromParcel(Parcel in) {
            return new TopStoriesTag(in);
        }

        public TopStoriesTag[] newArray(int size) {
            return new TopStoriesTag[size];
        }
    };
}
