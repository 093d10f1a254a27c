/*
 * Lists leaderboard metadata as {id, name} objects under "leaderboards" in the event data; the
 * constructor taking an action lets a subclass report under its own, while the other reports
 * LOAD_LEADERBOARDS.
 */
package app.welsatra;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaderboardsLoadCallback extends GamesCallback<Leaderboards.LeaderboardMetadataResult> {
	LeaderboardsLoadCallback(WelsaTra plugin, int callbackIndex) {
		super(plugin, "LOAD_LEADERBOARDS", callbackIndex);
	}

	LeaderboardsLoadCallback(WelsaTra plugin, String action, int callbackIndex) {
		super(plugin, action, callbackIndex);
	}

	@Override
	void put(Leaderboards.LeaderboardMetadataResult result) throws JSONException {
		// If a put throws partway, the event still goes out, but without this array.
		JSONArray leaderboards = new JSONArray();
		for (Leaderboard leaderboard : result.getLeaderboards()) {
			leaderboards.put(new JSONObject().put("id", leaderboard.getLeaderboardId())
					.put("name", leaderboard.getDisplayName()));
		}
		data.put("leaderboards", leaderboards);
	}
}
