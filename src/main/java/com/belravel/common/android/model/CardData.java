/*
 * Reads a card's ClickthroughURL child and its Type attribute from a node; CardDataProvider lets
 * any item expose its card data.
 */
package com.belravel.common.android.model;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * How a row shows as a card and where a tap on it goes, read from a feed's CardData node.
 */
public class CardData implements Serializable {
    /** An item that carries card data. */
    public interface CardDataProvider {
        CardData getCardData();
    }

    private final String clickthroughURL;
    /**
     * Both values are exactly what the node returned, with no defaults applied.
     */
    public final String type;

    public CardData(Node node) {
        clickthroughURL = node.getTextForChild("ClickthroughURL");
        type = node.getAttributeWithName("Type");
    }

    public String getClickthroughURL() {
        return clickthroughURL;
    }
}
