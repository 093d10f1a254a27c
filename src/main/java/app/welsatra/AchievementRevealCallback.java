/*
 * Reports the outcome of revealing an achievement under the REVEAL_ACHIEVEMENT action.
 */
package app.welsatra;

final class AchievementRevealCallback extends AchievementUpdateCallback {
	AchievementRevealCallback(WelsaTra plugin, int callbackIndex) {
		super(plugin, "REVEAL_ACHIEVEMENT", callbackIndex);
	}
}
