// Stand-in for Google Play Games' Leaderboard; it keeps each player's best score.
package com.google.android.gms.games.leaderboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Leaderboard {
	private final String leaderboardId;
	private final String displayName;
	final Map<String, LeaderboardScore> bestScores = new LinkedHashMap<String, LeaderboardScore>();

	public Leaderboard(String leaderboardId, String displayName) {
		this.leaderboardId = leaderboardId;
		this.displayName = displayName;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public String getDisplayName() {
		return displayName;
	}
}
