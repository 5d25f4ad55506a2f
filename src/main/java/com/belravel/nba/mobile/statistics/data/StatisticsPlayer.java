/*
 * Parses one player of a roster or stats feed and offers it as a card source and as a
 * StatsGroupView row. The node constructor reads every field from child texts, collects the Stat
 * values in order and builds the card data. The heading constructor makes a placeholder row with
 * no player fields, which isHeader recognises. The row methods give the table the number and name
 * as label, the stat strings as values, and the id as tag.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.memberships.data.model.XmlParser.Node;

import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A player row of a roster or stats feed (a Player node); a row built from a heading stands for a
 * section header.
 */
public class StatisticsPlayer implements Serializable, CardData.CardDataProvider, StatsGroupView.Row {

    public String id, name, fullName, number, position, height, weight, year, college, experience, age, imageUrl, statLine;
    public String heading;
    public String name_rank, number_rank;
    public int sectionOrder;
    public ArrayList<String> stats = new ArrayList<>();
    private CardData cardData;

    public StatisticsPlayer(Node node) {
        id = node.getTextForChild("Id");
        name = node.getTextForChild("Name");
        // FullName is optional; without it, fullName repeats name.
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
        name_rank = node.getTextForChild("NameRank");
        number_rank = node.getTextForChild("NumberRank");
        // A player with no Stats child keeps an empty list, never null.
        if (node.hasChildWithName("Stats")) {
            for (Node stat : node.getChildWithName("Stats").getChildrenWithName("Stat")) stats.add(stat.text);
        }
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    /**
     * A header row sets only heading and sectionOrder. Rank and position become empty strings so
     * readers get text, while id, name, number, stats content and cardData stay unset.
     */
    public StatisticsPlayer(String heading, int sectionOrder) {
        this.heading = heading;
        this.sectionOrder = sectionOrder;
        name_rank = number_rank = position = "";
    }

    /** A row that stands for a section's heading. */
    public boolean isHeader() {
        return heading != null;
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /** The number and name, and with NUMBER_POS the position too. */
    @Override
    public String getRowLabel(StatsGroupStatRow.StatType type) {
        // For example, number 23 and name Smith give "#23 Smith", and with NUMBER_POS and position
        // F, "#23 Smith F".
        return "#" + number + " " + name + (type == StatsGroupStatRow.StatType.NUMBER_POS ? " " + position : "");
    }

    @Override
    public List<String> getRowValues() {
        // Returns the live list, so a caller's changes reach this player.
        return stats;
    }

    @Override
    public String getRowTag() {
        // The player id serves as the tag; it is null for a header row.
        return id;
    }
}
