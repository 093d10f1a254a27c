// Stand-in for Google Play Games' Player.
package com.google.android.gms.games;

/**
 * Constructible class of four fixed strings; in Google Play Games, Player is an interface.
 */
public class Player {
	private final String playerId;
	private final String displayName;
	private final String iconImageUrl;
	private final String hiResImageUrl;

	public Player(String playerId, String displayName, String iconImageUrl, String hiResImageUrl) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.iconImageUrl = iconImageUrl;
		this.hiResImageUrl = hiResImageUrl;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getIconImageUrl() {
		return iconImageUrl;
	}

	public String getHiResImageUrl() {
		return hiResImageUrl;
	}
}
