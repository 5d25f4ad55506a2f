/*
 * Reads one Stat node's attributes into strings. StandingsStatsTable uses shortName as a column
 * name and value as a cell.
 */
package com.belravel.nba.mobile.statistics.team;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One named stat (a Stat node): its full, short, singular and plural names, value and detail.
 */
public class NamedValueStat implements Serializable {

	public String name, shortName, nameSingular, namePlural, value, detail;

	public NamedValueStat(Node node) {
		name = node.getAttributeWithName("Name");
		shortName = node.getAttributeWithName("ShortName");
		nameSingular = node.getAttributeWithName("NameSingular");
		namePlural = node.getAttributeWithName("NamePlural");
		value = node.getAttributeWithName("Value");
		detail = node.getAttributeWithName("Detail");
		// A missing or empty ShortName falls back to name; for example, Name "Wins" with no
		// ShortName gives shortName "Wins".
		if (shortName == null || shortName.isEmpty()) shortName = name;
	}
}
