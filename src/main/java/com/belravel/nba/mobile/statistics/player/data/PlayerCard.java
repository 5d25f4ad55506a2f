/*
 * Parses a player's card node. Each field comes from the child text of the matching name:
 * Birthplace into birth, Experience into exp, HiResImageUrl into hires_img_url. Each Link under
 * SocialLinks becomes a SocialInfo, in feed order. hasHiResImgUrl lets callers choose between the
 * high-resolution and the regular image.
 */
package com.belravel.nba.mobile.statistics.player.data;

import android.text.TextUtils;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's card (a PlayerCard node): who the player is and the player's pictures.
 */
public class PlayerCard implements Serializable {

	public String name, number, position, height, weight, age, birth, birthDate, college, exp, hometown, draft, bio, long_bio,
			image_url, hires_img_url;
	public ArrayList<SocialInfo> socialLinks = new ArrayList<>();

	public PlayerCard(Node node) {
		name = node.getTextForChild("Name");
		number = node.getTextForChild("Number");
		position = node.getTextForChild("Position");
		height = node.getTextForChild("Height");
		weight = node.getTextForChild("Weight");
		age = node.getTextForChild("Age");
		birth = node.getTextForChild("Birthplace");
		birthDate = node.getTextForChild("BirthDate");
		college = node.getTextForChild("College");
		exp = node.getTextForChild("Experience");
		hometown = node.getTextForChild("Hometown");
		draft = node.getTextForChild("Draft");
		bio = node.getTextForChild("Bio");
		long_bio = node.getTextForChild("LongBio");
		image_url = node.getTextForChild("ImageUrl");
		hires_img_url = node.getTextForChild("HiResImageUrl");
		for (Node link : node.getChildWithName("SocialLinks").getChildrenWithName("Link")) socialLinks.add(new SocialInfo(link));
	}

	/** One of the player's social accounts: its name, icon and the link a tap opens. */
	public static class SocialInfo implements Serializable {
		public String name, iconUrl, deepLinkUrl;

		/**
		 * Package-private: only PlayerCard builds these, from Link nodes.
		 */
		SocialInfo(Node node) {
			name = node.getTextForChild("Name");
			iconUrl = node.getTextForChild("IconUrl");
			deepLinkUrl = node.getTextForChild("DeepLinkUrl");
		}
	}

	public boolean hasHiResImgUrl() {
		// TextUtils.isEmpty treats both null and "" as no image.
		return !TextUtils.isEmpty(hires_img_url);
	}
}
