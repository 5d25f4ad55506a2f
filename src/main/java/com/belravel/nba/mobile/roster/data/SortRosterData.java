/*
 * Parses a roster node into SortRosterSection objects, one per Section child in feed order; no
 * sections give an empty list.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The roster feed: its Section nodes (forwards, defence, goalies ...).
 */
public class SortRosterData {

    public ArrayList<SortRosterSection> sections = new ArrayList<>();

    public SortRosterData(Node node) {
        for (Node section : node.getChildrenWithName("Section")) sections.add(new SortRosterSection(section));
    }
}
