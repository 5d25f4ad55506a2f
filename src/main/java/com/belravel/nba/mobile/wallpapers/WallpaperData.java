/*
 * Parses the wallpapers feed node into a list of Downloadable, one per Wallpaper child, in feed
 * order.
 */
package com.belravel.nba.mobile.wallpapers;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The wallpapers feed: &lt;Wallpapers&gt;&lt;Wallpaper&gt;&lt;Title/&gt;&lt;ThumbnailUrl/&gt;&lt;DownloadUrl/&gt;&lt;/Wallpaper&gt;...
 */
public class WallpaperData {
    public final ArrayList<Downloadable> wallpapers = new ArrayList<>();

    public WallpaperData(Node node) {
        // A null node leaves the list empty instead of failing, so callers never see a null list.
        if (node == null) return;
        for (Node wallpaper : node.getChildrenWithName("Wallpaper")) wallpapers.add(new Downloadable(wallpaper));
    }
}
