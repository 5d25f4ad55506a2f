/*
 * Reads a team's id, tricode, names, city and logo URL from its node, and keeps a selected flag
 * that the node never sets.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One team of the league's teams config (a Team node).
 */
public class Team implements Serializable {

	public String id;
	public String tricode;
	public String name;
	public String city;
	public String fullName;
	public String logoUrl;
	/**
	 * Selection state, false until setSelected is called.
	 */
	private boolean selected;

	public Team(Node node) {
		id = node.getTextForChild("Id");
		tricode = node.getTextForChild("TriCode");
		name = node.getTextForChild("Name");
		city = node.getTextForChild("City");
		// Without a FullName child the name is built from city and name: "Springfield" and "Hawks"
		// give "Springfield Hawks", and an empty city gives "Hawks" after trim.
		fullName = node.hasChildWithName("FullName") ? node.getTextForChild("FullName") : (city + " " + name).trim();
		logoUrl = node.getTextForChild("LogoUrl");
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
