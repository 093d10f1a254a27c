// Stand-in for Google Play Games' entry point; the host's part signs a player in and defines the game.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Api<GamesOptions> API = new Api<GamesOptions>();
	public static final Scope SCOPE_GAMES = new Scope();
	public static final Players Players = new Players();
	public static Achievements Achievements;
	public static Leaderboards Leaderboards;

	// The account and player signed in on the device; none, and connecting needs the user to sign in.
	public static String accountName;
	public static Player player;

	static {
		reset();
	}

	// Signs out and forgets the game's achievements and leaderboards.
	public static void reset() {
		Achievements = new Achievements();
		Leaderboards = new Leaderboards();
		accountName = null;
		player = null;
	}

	public static void signOut(GoogleApiClient client) {
		player = null;
	}

	public static String getCurrentAccountName(GoogleApiClient client) {
		return accountName;
	}

	public static final class GamesOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			/**
			 * Ignored here; Play Games shows a connecting popup when true.
			 */
			public Builder setShowConnectingPopup(boolean showConnectingPopup) {
				return this;
			}

			public GamesOptions build() {
				return new GamesOptions();
			}
		}
	}
}
