/*
 * Reports a score submission, putting the leaderboard id and submitted score into the data; the
 * result itself adds nothing.
 */
package app.welsatra;

import com.google.android.gms.games.leaderboard.Leaderboards;

final class ScoreSubmitCallback extends GamesCallback<Leaderboards.SubmitScoreResult> {
	ScoreSubmitCallback(WelsaTra plugin, String leaderboardId, long score, int callbackIndex) {
		super(plugin, "SUBMIT_SCORE", callbackIndex);
		JsonHelper.put(data, "leaderboardId", leaderboardId);
		JsonHelper.put(data, "score", score);
	}
}
