package app.welsatra;

final class SignInErrorHelper {
	private static final String[] messages = {
			"Signing in to Google Play Games failed. Please try again.",
			"The game is not set up for Google Play Games.",
			"The game's licence could not be confirmed." };

	// 1: sign in failed, 2: app misconfigured, 3: licence check failed.
	static String getMessage(int reason) {
		return messages[reason - 1];
	}
}
