/*
 * A serializable holder for a followed player's id, name and image URL, all public and mutable.
 */
package com.belravel.nba.mobile.personalization.data;

import java.io.Serializable;

/**
 * A player the user follows.
 */
public class FavoritePlayer implements Serializable {

	public String playerID;
	public String name;
	public String imageUrl;

	public FavoritePlayer(String playerID, String name, String imageUrl) {
		this.playerID = playerID;
		this.name = name;
		this.imageUrl = imageUrl;
	}
}
