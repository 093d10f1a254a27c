/*
 * Reports one leaderboard's metadata load, reusing the leaderboards array and adding the requested
 * leaderboard id.
 */
package app.welsatra;

final class LeaderboardMetadataCallback extends LeaderboardsLoadCallback {
	LeaderboardMetadataCallback(WelsaTra plugin, String leaderboardId, int callbackIndex) {
		super(plugin, "LOAD_LEADERBOARD_METADATA", callbackIndex);
		JsonHelper.put(data, "leaderboardId", leaderboardId);
	}
}
