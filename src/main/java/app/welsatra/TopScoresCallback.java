/*
 * Lists the loaded scores as {playerId, rank, score} objects under "scores", beside the
 * leaderboard id added at construction; the constructor taking an action lets a subclass report
 * under its own, and the other reports LOAD_TOP_SCORES.
 */
package app.welsatra;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopScoresCallback extends GamesCallback<Leaderboards.LoadScoresResult> {
	TopScoresCallback(WelsaTra plugin, String leaderboardId, int leaderboardCollection, int maxResults,
			boolean forceReload, int callbackIndex) {
		this(plugin, "LOAD_TOP_SCORES", leaderboardId, callbackIndex);
	}

	TopScoresCallback(WelsaTra plugin, String action, String leaderboardId, int callbackIndex) {
		super(plugin, action, callbackIndex);
		JsonHelper.put(data, "leaderboardId", leaderboardId);
	}

	@Override
	void put(Leaderboards.LoadScoresResult result) throws JSONException {
		// An exception partway leaves "scores" out of the data, though onResult still sends the
		// event.
		JSONArray scores = new JSONArray();
		for (LeaderboardScore score : result.getScores()) {
			scores.put(new JSONObject().put("playerId", score.getScoreHolder().getPlayerId())
					.put("rank", score.getRank()).put("score", score.getRawScore()));
		}
		data.put("scores", scores);
	}
}
