/*
 * Base for achievement update callbacks: put copies the result's achievement id into the data,
 * which GamesCallback.onResult then sends with the success or failure event.
 */
package app.welsatra;

import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONException;

class AchievementUpdateCallback extends GamesCallback<Achievements.UpdateAchievementResult> {
	AchievementUpdateCallback(WelsaTra plugin, String action, int callbackIndex) {
		super(plugin, action, callbackIndex);
	}

	@Override
	void put(Achievements.UpdateAchievementResult result) throws JSONException {
		data.put("achievementId", result.getAchievementId());
	}
}
