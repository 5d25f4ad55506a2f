package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player row of a roster or stats feed (a Player node); a row built from a heading stands for a
 * section header.
 */
public class StatisticsPlayer implements Serializable, CardData.CardDataProvider {

    public String id, name, fullName, number, position, height, weight, year, college, experience, age, imageUrl, statLine;
    public String heading;
    public int sectionOrder;
    public ArrayList<String> stats = new ArrayList<>();
    private CardData cardData;

    public StatisticsPlayer(Node node) {
        id = node.getTextForChild("Id");
        name = node.getTextForChild("Name");
        fullName = node.hasChildWithName("FullName") ? node.getTextForChild("FullName") : name;
        number = node.getTextForChild("Number");
        position = node.getTextForChild("Position");
        height = node.getTextForChild("Height");
        weight = node.getTextForChild("Weight");
        year = node.getTextForChild("Year");
        college = node.getTextForChild("College");
        experience = node.getTextForChild("Experience");
        age = node.getTextForChild("Age");
        imageUrl = node.getTextForChild("ImageUrl");
        statLine = node.getTextForChild("StatLine");
        if (node.hasChildWithName("Stats")) {
            for (Node stat : node.getChildWithName("Stats").getChildrenWithName("Stat")) stats.add(stat.text);
        }
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    public StatisticsPlayer(String heading, int sectionOrder) {
        this.heading = heading;
        this.sectionOrder = sectionOrder;
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }
}
