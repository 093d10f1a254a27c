/*
 * Reports the outcome of setting an achievement's steps, with the requested step count in the
 * data.
 */
package app.welsatra;

final class AchievementStepsCallback extends AchievementUpdateCallback {
	AchievementStepsCallback(WelsaTra plugin, int numSteps, int callbackIndex) {
		super(plugin, "SET_ACHIEVEMENT_STEPS", callbackIndex);
		JsonHelper.put(data, "numSteps", numSteps);
	}
}
