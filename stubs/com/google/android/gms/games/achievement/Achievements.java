// Stand-in for Google Play Games' Achievements, over the achievements the host's part defines.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievements {
	static final int STATUS_ACHIEVEMENT_UNLOCK_FAILURE = 3000;
	static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
	static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;

	public static class UpdateAchievementResult extends Status {
		private final String achievementId;

		UpdateAchievementResult(int statusCode, String achievementId) {
			super(statusCode);
			this.achievementId = achievementId;
		}

		public String getAchievementId() {
			return achievementId;
		}
	}

	public static class LoadAchievementsResult extends Status {
		private final List<Achievement> achievements;

		LoadAchievementsResult(List<Achievement> achievements) {
			super(0);
			this.achievements = achievements;
		}

		public List<Achievement> getAchievements() {
			return achievements;
		}
	}

	private final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();

	public void define(Achievement achievement) {
		achievements.put(achievement.getAchievementId(), achievement);
	}

	/**
	 * Answers at once from the defined map in this stub; the real call goes to the Play Games
	 * service.
	 */
	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
		Achievement achievement = achievements.get(id);
		if (achievement == null) {
			return update(STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.totalSteps > 0) {
			return update(STATUS_ACHIEVEMENT_UNLOCK_FAILURE, id);
		}
		achievement.state = Achievement.STATE_UNLOCKED;
		return update(0, id);
	}

	public PendingResult<UpdateAchievementResult> revealImmediate(GoogleApiClient client, String id) {
		Achievement achievement = achievements.get(id);
		if (achievement == null) {
			return update(STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.state == Achievement.STATE_HIDDEN) {
			achievement.state = Achievement.STATE_REVEALED;
		}
		return update(0, id);
	}

	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
		return setSteps(id, numSteps, 0);
	}

	public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps) {
		return setSteps(id, 0, numSteps);
	}

	// Steps only grow, up to the total, which unlocks the achievement.
	private PendingResult<UpdateAchievementResult> setSteps(String id, int moreSteps, int leastSteps) {
		Achievement achievement = achievements.get(id);
		if (achievement == null) {
			return update(STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.totalSteps == 0) {
			return update(STATUS_ACHIEVEMENT_NOT_INCREMENTAL, id);
		}
		achievement.currentSteps = Math.min(Math.max(achievement.currentSteps + moreSteps, leastSteps), achievement.totalSteps);
		if (achievement.currentSteps == achievement.totalSteps) {
			achievement.state = Achievement.STATE_UNLOCKED;
		}
		return update(0, id);
	}

	private static PendingResult<UpdateAchievementResult> update(int statusCode, String id) {
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(statusCode, id));
	}

	/**
	 * forceReload is ignored and loading always succeeds here, unlike the real call, which can
	 * fail.
	 */
	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		List<Achievement> loaded = new ArrayList<Achievement>(achievements.values());
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(loaded));
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
