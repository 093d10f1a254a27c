// Stand-in for Google Play Games' Achievement; a total of steps makes it an incremental one.
package com.google.android.gms.games.achievement;

public class Achievement {
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	private final String achievementId;
	private final String name;
	final int totalSteps;
	int currentSteps;
	int state;

	public Achievement(String achievementId, String name, int totalSteps, int state) {
		this.achievementId = achievementId;
		this.name = name;
		this.totalSteps = totalSteps;
		this.state = state;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}
}
