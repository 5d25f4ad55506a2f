/*
 * Models one entry of a media feed, filled field by field through the empty constructor or read
 * from an Item node. The node constructor copies child texts, splits Tags into tagList and picks
 * the type from the Type attribute. The video fields are left for other code to set. compareTo
 * orders items by date string in reverse, so sorting a list puts the newest first.
 */
package com.belravel.common.android.model;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.List;

/**
 * A news story, video or gallery of a media feed.
 */
public class MediaItem implements Serializable, Comparable<MediaItem> {
    public enum Type { NEWS, VIDEO, GALLERY, AUDIO, WEB }

    public enum VideoType { NORMAL, TURNER, BRIGHTCOVE, YOUTUBE }

    public String id;
    public String title;
    public String thumbUrl;
    public String featureImageUrl;
    public String url;
    public String description;
    public String fullImageUrl;
    public Type type = Type.NEWS;
    public VideoType video_type = VideoType.NORMAL;
    /** The item's date as yyyy-MM-dd..., which sorts as the date does; date_string is how it is shown. */
    public String date = "";
    public String date_string = "";
    /** A Brightcove video's catalogue id, its account and policy key, and the tag of its pre-roll ad. */
    public String video_id, account_id, policy_key, ad_tag_url;
    /** The item's tags (its Tags, comma separated), which the media filters match. */
    public List<String> tagList;

    /**
     * Leaves every field at its default so callers can fill them one by one.
     */
    public MediaItem() {
    }

    /** An Item node of a media feed. */
    public MediaItem(Node node) {
        id = node.getTextForChild("Id");
        title = node.getTextForChild("Title");
        thumbUrl = node.getTextForChild("ThumbUrl");
        featureImageUrl = node.getTextForChild("FeatureImageUrl");
        url = node.getTextForChild("Url");
        description = node.getTextForChild("Description");
        fullImageUrl = node.getTextForChild("FullImageUrl");
        date = node.getTextForChild("Date");
        date_string = node.getTextForChild("DateString");
        tagList = node.getCSVTextForChild("Tags");
        // The match ignores case, so "video" and "VIDEO" both give VIDEO; an attribute that names
        // no constant leaves NEWS.
        for (Type t : Type.values()) if (t.name().equalsIgnoreCase(node.getAttributeWithName("Type"))) type = t;
    }

    /** Newest first. */
    @Override
    public int compareTo(MediaItem other) {
        // The operands are swapped to reverse the order: "2020-05-02" against "2020-05-01" gives a
        // negative result, so the later item sorts first. The comparison is on strings, so it
        // follows the date only while dates keep that form.
        return other.date.compareTo(date);
    }

    public String getAccountId() {
        return account_id;
    }

    public String getPolicyKey() {
        return policy_key;
    }

    public String getHeadline() {
        return title;
    }
}
