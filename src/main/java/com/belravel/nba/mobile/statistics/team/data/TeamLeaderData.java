/*
 * Turns one parsed XML node into a serializable team leader record. The constructor copies child
 * element texts into public string fields and builds a CardData from the CardData child, and
 * getCardData, the CardDataProvider method, then returns that object.
 */
package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.common.android.model.CardData;
import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

public class TeamLeaderData implements Serializable, CardData.CardDataProvider {

    private static final long serialVersionUID = -2274546977414634609L;
    private CardData data;

    public String name;
    public String id;
    public String imageUrl;
    public String number;
    public String position;
    public String heading;
    public String statLineText;
    public String stat0, stat1;

    public TeamLeaderData(Node node) {

        name = node.getTextForChild("Name");
        imageUrl = node.getTextForChild("ImageUrl");
        id = node.getTextForChild("Id");
        number = node.getTextForChild("Number");
        position = node.getTextForChild("Position");
        // Heading is read as an attribute of the node itself, unlike the other values, which come
        // from child element text.
        heading = node.getAttributeWithName("Heading");
        stat0 = node.getTextForChild("Stat0");
        stat1 = node.getTextForChild("Stat1");
        statLineText = node.getTextForChild("Stats");
        data = new CardData(node.getChildWithName("CardData"));
    }

    @Override
    public CardData getCardData() {
        return this.data;
    }
}
