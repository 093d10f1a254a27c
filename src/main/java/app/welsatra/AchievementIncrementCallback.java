/*
 * Reports an achievement increment's outcome, adding the requested step count to the event data.
 */
package app.welsatra;

final class AchievementIncrementCallback extends AchievementUpdateCallback {
	AchievementIncrementCallback(WelsaTra plugin, int numSteps, int callbackIndex) {
		super(plugin, "INCREMENT_ACHIEVEMENT", callbackIndex);
		JsonHelper.put(data, "numSteps", numSteps);
	}
}
