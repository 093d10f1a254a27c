/*
 * Lists the loaded achievements as {id, name, state} objects under "achievements" in the event
 * data, sent as LOAD_ACHIEVEMENTS_SUCCEEDED or LOAD_ACHIEVEMENTS_FAILED.
 */
package app.welsatra;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AchievementsLoadCallback extends GamesCallback<Achievements.LoadAchievementsResult> {
	AchievementsLoadCallback(WelsaTra plugin, int callbackIndex) {
		super(plugin, "LOAD_ACHIEVEMENTS", callbackIndex);
	}

	@Override
	void put(Achievements.LoadAchievementsResult result) throws JSONException {
		// If a put throws partway, onResult logs it and still sends the event, but without this
		// array.
		JSONArray achievements = new JSONArray();
		for (Achievement achievement : result.getAchievements()) {
			achievements.put(new JSONObject().put("id", achievement.getAchievementId())
					.put("name", achievement.getName()).put("state", achievement.getState()));
		}
		data.put("achievements", achievements);
	}
}
