/*
 * Holds one wallpaper's title and image URLs, read from a Wallpaper node's child texts.
 * WallpaperData builds these from the feed, and the adapter shows them.
 */
package com.belravel.nba.mobile.wallpapers;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * A wallpaper of the wallpapers feed: its title, its thumbnail and the full image to download.
 */
public class Downloadable {
    public final String title;
    public final String thumbnail_url;
    public final String download_url;

    /**
     * The node must be non-null; each field holds whatever the parser returns for that child.
     */
    public Downloadable(Node node) {
        this.title = node.getTextForChild("Title");
        this.thumbnail_url = node.getTextForChild("ThumbnailUrl");
        this.download_url = node.getTextForChild("DownloadUrl");
    }
}
