/*
 * Reads one Link node's children and Type attribute; only the Date child is converted, into a
 * Date.
 */
package com.belravel.nba.mobile.media.news;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A story linked from another (&lt;Link Type="Previous|Next"&gt;&lt;Id/&gt;&lt;Title/&gt;&lt;ImageUrl/&gt;&lt;Date/&gt;&lt;/Link&gt;).
 */
public class Link implements Serializable {
	public final String id, type, title, imageUrl;
	public Date timestamp;

	public Link(Node node) {
		id = node.getTextForChild("Id");
		type = node.getAttributeWithName("Type");
		title = node.getTextForChild("Title");
		imageUrl = node.getTextForChild("ImageUrl");
		try {
			// Parses the date as yyyy-MM-dd in the US locale and the default time zone, which
			// gives local midnight. parse ignores any text after the date. A missing or
			// unparseable date leaves timestamp null.
			if (node.getTextForChild("Date") != null)
				timestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(node.getTextForChild("Date"));
		} catch (ParseException ignored) {
		}
	}
}
