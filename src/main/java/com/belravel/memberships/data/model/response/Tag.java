/*
 * Plain Gson model of five strings: a color, a group with its display text, and a tag with its
 * display text. Each is stored as received and reached through a getter and setter.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("color")
    private String mColor;

    @SerializedName("group")
    private String mGroup;

    @SerializedName("group_display")
    private String mGroupDisplay;

    @SerializedName("tag")
    private String mTag;

    /**
     * Any of these strings is null when its key is absent, so callers showing the display text
     * need a fallback.
     */
    @SerializedName("tag_display")
    private String mTagDisplay;

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public String getGroupDisplay() {
        return mGroupDisplay;
    }

    public void setGroupDisplay(String groupDisplay) {
        mGroupDisplay = groupDisplay;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getTagDisplay() {
        return mTagDisplay;
    }

    public void setTagDisplay(String tagDisplay) {
        mTagDisplay = tagDisplay;
    }

}
