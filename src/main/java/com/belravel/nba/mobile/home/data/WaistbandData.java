/*
 * Builds one FilterBarTab for each Tab child of the node, keeping document order; children with
 * other names are ignored.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * A waistband feed: the tabs of a tabbed screen.
 */
public class WaistbandData {

	public ArrayList<FilterBarTab> cardTabs = new ArrayList<>();

	public WaistbandData(Node node) {
		for (Node tab : node.getChildrenWithName("Tab")) cardTabs.add(new FilterBarTab(tab));
	}
}
