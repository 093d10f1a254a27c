/*
 * Runs the three extensions one after another, each on a fresh activity. For each, it prints every
 * event sent, code then level, and asserts nothing. Each Air has its own context, so each print
 * shows only that extension's events.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.View;

import app.welsatra.WelsaTraExtension;

import com.elsarix.extension.application.ApplicationExtension;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.oblelin.playcusextension.OblelinExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Plays AIR's part for each extension and prints the events: mvn -B test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Air oblelin = new Air(new OblelinExtension());
		shadowOf(AccountManager.get(oblelin.activity)).addAccount(new Account("ann@example.com", "com.google"));
		oblelin.call("getAccountEmail");
		print(oblelin);

		Air application = new Air(new ApplicationExtension());
		application.call("setDisplayMode", "immersive");
		// These two functions answer directly rather than by event, so their values are printed
		// here.
		System.out.println("authorisationStatus " + application.call("authorisationStatus").getAsString());
		System.out.println("getDeactivateCode " + application.call("getDeactivateCode").getAsString());
		// Changing the focused view's visibility makes the extension send a navigation event for
		// the print below.
		application.activity.getWindow().getCurrentFocus().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		print(application);

		// Games state is static, so it is reset before the game is defined; only a player is set
		// here, not an account name.
		Games.reset();
		Games.player = new Player("ann", "Ann", "", "");
		Games.Achievements.define(new Achievement("first", "First gem", 0, Achievement.STATE_REVEALED));
		Games.Leaderboards.define(new Leaderboard("gems", "Gems"));
		Air games = new Air(new WelsaTraExtension());
		games.call("createAndConnect", 1, false);
		games.call("unlockAchievement", "first", 1);
		games.call("submitScore", "gems", 1200, 2, "");
		games.call("loadTopScores", "gems", 2, 0, 10, false, 3);
		print(games);
	}

	/**
	 * Reads the whole list rather than going through Air.event's cursor, so every event is
	 * printed, including any read before.
	 */
	private static void print(Air air) {
		for (String[] event : air.context.getEvents()) {
			System.out.println(event[0] + " " + event[1]);
		}
	}
}
