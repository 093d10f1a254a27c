/*
 * Reports player-centred scores with the TopScoresCallback scores array under
 * LOAD_PLAYER_CENTERED_SCORES.
 */
package app.welsatra;

final class PlayerCenteredScoresCallback extends TopScoresCallback {
	PlayerCenteredScoresCallback(WelsaTra plugin, String leaderboardId, int leaderboardCollection, int maxResults,
			boolean forceReload, int callbackIndex) {
		super(plugin, "LOAD_PLAYER_CENTERED_SCORES", leaderboardId, callbackIndex);
	}
}
