// Stand-in for Google Play Games' Players: the player signed in.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	public String getCurrentPlayerId(GoogleApiClient client) {
		return Games.player.getPlayerId();
	}

	public Player getCurrentPlayer(GoogleApiClient client) {
		return Games.player;
	}
}
