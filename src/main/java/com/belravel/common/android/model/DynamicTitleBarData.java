/*
 * Copies the Title, LogoURL, BackgroundColor and TextColor children of a node into immutable
 * fields. The colours stay as the feed's text and are not parsed here.
 */
package com.belravel.common.android.model;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * The title bar a feed asks for: its title, logo and colours.
 */
public class DynamicTitleBarData implements Serializable {
    public final String title;
    public final String logoUrl;
    public final String backgroundColor;
    public final String textColor;

    public DynamicTitleBarData(Node node) {
        title = node.getTextForChild("Title");
        logoUrl = node.getTextForChild("LogoURL");
        backgroundColor = node.getTextForChild("BackgroundColor");
        textColor = node.getTextForChild("TextColor");
    }
}
