/*
 * Reports the outcome of unlocking an achievement under UNLOCK_ACHIEVEMENT.
 */
package app.welsatra;

final class AchievementUnlockCallback extends AchievementUpdateCallback {
	AchievementUnlockCallback(WelsaTra plugin, int callbackIndex) {
		super(plugin, "UNLOCK_ACHIEVEMENT", callbackIndex);
	}
}
