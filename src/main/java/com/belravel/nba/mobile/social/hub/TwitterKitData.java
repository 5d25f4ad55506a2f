/*
 * Reads a node's ScreenName and ListSlug child texts. The class is Serializable, so it can be put
 * into a Bundle or Intent.
 */
package com.belravel.nba.mobile.social.hub;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * A player's Twitter timeline (a TwitterKit node): the account and the list shown.
 */
public class TwitterKitData implements Serializable {

	public String screenName, listSlug;

	public TwitterKitData(Node node) {
		screenName = node.getTextForChild("ScreenName");
		listSlug = node.getTextForChild("ListSlug");
	}
}
