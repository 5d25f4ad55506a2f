package com.belravel.common.android.model;

import java.io.Serializable;

/**
 * A news story, video or gallery of a media feed.
 */
public class MediaItem implements Serializable {
    public enum Type { NEWS, VIDEO, GALLERY, AUDIO, WEB }

    public enum VideoType { NORMAL, TURNER, BRIGHTCOVE, YOUTUBE }

    public String id;
    public String title;
    public String thumbUrl;
    public String featureImageUrl;
    public String url;
    public Type type = Type.NEWS;
    public VideoType video_type = VideoType.NORMAL;

    public String getHeadline() {
        return title;
    }
}
