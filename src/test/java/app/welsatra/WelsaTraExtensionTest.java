/*
 * Drives WelsaTraExtension through Air against the Games classes. Each test sets who is signed in,
 * calls functions by name and reads the JSON events they send. The container's onActivityResult,
 * onStopped and onRestarted are called directly to play returns from other screens and the host's
 * lifecycle. Air.event reads events in order, so each check also proves that its event came after
 * the one read before it.
 */
package app.welsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import example.Air;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class WelsaTraExtensionTest {
	private static final Player ANN = new Player("ann", "Ann", "icon:ann", "image:ann");
	private static final Player BOB = new Player("bob", "Bob", "icon:bob", "image:bob");

	private Air air;
	private PluginContainer container;

	/**
	 * Games keeps its state in static fields, so it is reset before each test. "collector" is
	 * hidden with ten steps and "first" is revealed with none.
	 */
	@Before
	public void load() {
		Games.reset();
		Games.Achievements.define(new Achievement("first", "First gem", 0, Achievement.STATE_REVEALED));
		Games.Achievements.define(new Achievement("collector", "Collector", 10, Achievement.STATE_HIDDEN));
		Games.Leaderboards.define(new Leaderboard("gems", "Gems"));
		Games.Leaderboards.define(new Leaderboard("levels", "Levels"));
		air = new Air(new WelsaTraExtension());
		// The cast lets tests call the lifecycle methods the activity would call.
		container = (PluginContainer) air.context;
	}

	/**
	 * Setting an account and a player before connecting lets the connection succeed without a
	 * sign-in screen, and the event's level is empty.
	 */
	private void signIn() throws Exception {
		Games.accountName = "ann@example.com";
		Games.player = ANN;
		air.call("createAndConnect", 1, false);
		assertEquals("", air.event("SIGN_IN_SUCCEEDED"));
	}

	/**
	 * Parses the level of the next event with this code, which for Games calls is a JSON object.
	 */
	private JSONObject event(String code) throws Exception {
		return new JSONObject(air.event(code));
	}

	/**
	 * Takes the next activity started for a result from the shadow, so repeated calls see later
	 * starts.
	 */
	private int startedForResult() {
		return shadowOf(air.activity).getNextStartedActivityForResult().requestCode;
	}

	@Test
	public void signsInAndOut() throws Exception {
		signIn();
		assertTrue(air.call("isConnected").getAsBool());
		air.call("signOut");
		assertEquals("", air.event("SIGNED_OUT"));
		assertFalse(air.call("isConnected").getAsBool());
	}

	@Test
	public void signInRequiredIsResolvedForResult() throws Exception {
		air.call("createAndConnect", 1, false);
		assertEquals(WelsaTra.RC_SIGN_IN, startedForResult());
		// A result code other than RESULT_OK fails the sign-in, with that code as errorId and
		// reason 1's message.
		container.onActivityResult(WelsaTra.RC_SIGN_IN, 10002);
		JSONObject failed = event("SIGN_IN_FAILED");
		assertEquals(10002, failed.getInt("errorId"));
		assertEquals(SignInErrorHelper.getMessage(1), failed.getString("message"));

		air.call("connect");
		assertEquals(WelsaTra.RC_SIGN_IN, startedForResult());
		// The retry succeeds because a player is present when its result comes back.
		Games.player = ANN;
		container.onActivityResult(WelsaTra.RC_SIGN_IN, Activity.RESULT_OK);
		assertEquals("", air.event("SIGN_IN_SUCCEEDED"));
	}

	@Test
	public void updatesAndLoadsAchievements() throws Exception {
		signIn();
		air.call("revealAchievement", "collector", 1);
		assertEquals("collector", event("REVEAL_ACHIEVEMENT_SUCCEEDED").getString("achievementId"));
		// Four steps set plus six added reach collector's ten, so it comes back unlocked as the
		// second achievement.
		air.call("setAchievementSteps", "collector", 4, 2);
		assertEquals(4, event("SET_ACHIEVEMENT_STEPS_SUCCEEDED").getInt("numSteps"));
		air.call("incrementAchievement", "collector", 6, 3);
		assertEquals(3, event("INCREMENT_ACHIEVEMENT_SUCCEEDED").getInt("callbackIndex"));
		air.call("unlockAchievement", "first", 4);
		assertEquals(4, event("UNLOCK_ACHIEVEMENT_SUCCEEDED").getInt("callbackIndex"));
		air.call("loadAchievements", 5, false);
		JSONArray achievements = event("LOAD_ACHIEVEMENTS_SUCCEEDED").getJSONArray("achievements");
		assertEquals("first", achievements.getJSONObject(0).getString("id"));
		assertEquals(Achievement.STATE_UNLOCKED, achievements.getJSONObject(0).getInt("state"));
		assertEquals(Achievement.STATE_UNLOCKED, achievements.getJSONObject(1).getInt("state"));
	}

	@Test
	public void unknownAchievementFailsWithItsMessage() throws Exception {
		signIn();
		// An id that was never defined fails, and its data still carries the callback index along
		// with the status code and message.
		air.call("unlockAchievement", "nothing", 7);
		JSONObject failed = event("UNLOCK_ACHIEVEMENT_FAILED");
		assertEquals(7, failed.getInt("callbackIndex"));
		assertEquals(3001, failed.getInt("errorId"));
		assertEquals("Unknown achievement Id.", failed.getString("message"));
	}

	@Test
	public void ranksTheScoresOfTwoPlayers() throws Exception {
		signIn();
		air.call("submitScore", "gems", 100, 1, "");
		assertEquals("gems", event("SUBMIT_SCORE_SUCCEEDED").getString("leaderboardId"));
		// Switching Games.player makes the second submission the other player's.
		Games.player = BOB;
		air.call("submitScore", "gems", 300, 2, "");
		air.call("loadTopScores", "gems", 2, 0, 10, false, 3);
		JSONArray top = event("LOAD_TOP_SCORES_SUCCEEDED").getJSONArray("scores");
		assertEquals("bob", top.getJSONObject(0).getString("playerId"));
		assertEquals(300, top.getJSONObject(0).getLong("score"));
		Games.player = ANN;
		// With the first player current again, their 100 ranks second behind 300.
		air.call("loadPlayerCenteredScores", "gems", 2, 0, 1, false, 4);
		JSONArray centred = event("LOAD_PLAYER_CENTERED_SCORES_SUCCEEDED").getJSONArray("scores");
		assertEquals("ann", centred.getJSONObject(0).getString("playerId"));
		assertEquals(2, centred.getJSONObject(0).getInt("rank"));
	}

	@Test
	public void loadsLeaderboards() throws Exception {
		signIn();
		air.call("loadLeaderboardMetadata", "levels", 1, false);
		JSONObject metadata = event("LOAD_LEADERBOARD_METADATA_SUCCEEDED");
		assertEquals("levels", metadata.getString("leaderboardId"));
		assertEquals("Levels", metadata.getJSONArray("leaderboards").getJSONObject(0).getString("name"));
		air.call("loadLeaderboards", 2, false);
		assertEquals(2, event("LOAD_LEADERBOARDS_SUCCEEDED").getJSONArray("leaderboards").length());
	}

	@Test
	public void describesThePlayerOnceSignedIn() throws Exception {
		// Before sign-in the player id answers an empty string, but the icon URL answers null.
		assertEquals("", air.call("getCurrentPlayerId").getAsString());
		assertNull(air.call("getPlayerIconUrl"));
		signIn();
		assertEquals("ann", air.call("getCurrentPlayerId").getAsString());
		assertEquals("Ann", air.call("getPlayerDisplayName").getAsString());
		assertEquals("icon:ann", air.call("getPlayerIconUrl").getAsString());
		assertEquals("image:ann", air.call("getPlayerHiResImageUrl").getAsString());
	}

	@Test
	public void fetchesTheAuthTokenOnceSignedIn() throws Exception {
		air.call("requestToken", "");
		assertEquals(404, event("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
		signIn();
		// Any scope but the Games one needs consent, so the fetch fails with 2001 and starts the
		// consent screen with RC_AUTH_TOKEN.
		air.call("requestToken", "oauth2:https://www.googleapis.com/auth/drive");
		assertEquals(2001, event("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
		assertEquals(WelsaTra.RC_AUTH_TOKEN, startedForResult());
		// With no account name, the auth error's text "BadUsername" comes through as the message.
		Games.accountName = null;
		air.call("requestToken", "");
		assertEquals("BadUsername", event("LOAD_AUTH_TOKEN_FAILED").getString("message"));
		Games.accountName = "ann@example.com";
		// An empty scope is expected to be fetched with the Games scope. The expected token comes
		// from the same function, so its value needs no hard-coding.
		air.call("requestToken", "");
		String expected = GoogleAuthUtil.getToken(air.activity, "ann@example.com", "oauth2: https://www.googleapis.com/auth/games");
		assertEquals(expected, event("LOAD_AUTH_TOKEN_SUCCEEDED").getString("token"));
	}

	@Test
	public void viewsSendTheirDismissalAndResetTheConnection() throws Exception {
		signIn();
		air.call("showAchievements");
		assertEquals(WelsaTra.RC_VIEW_ACHIEVEMENTS, startedForResult());
		container.onActivityResult(WelsaTra.RC_VIEW_ACHIEVEMENTS, Activity.RESULT_CANCELED);
		assertEquals("", air.event("ACHIEVEMENTS_VIEW_DISMISSED"));
		air.call("showLeaderboard", "gems");
		assertEquals(WelsaTra.RC_VIEW_LEADERBOARD, startedForResult());
		// Result code 10001 from a view also signs out. SIGNED_OUT is searched for after the
		// dismissal, so it must be sent after it.
		container.onActivityResult(WelsaTra.RC_VIEW_LEADERBOARD, 10001);
		assertEquals("", air.event("LEADERBOARD_VIEW_DISMISSED"));
		assertEquals("", air.event("SIGNED_OUT"));
		assertFalse(air.call("isConnected").getAsBool());
	}

	@Test
	public void stoppedDisconnectsAndRestartedReconnects() throws Exception {
		signIn();
		// Games.player stays set, so restarting reconnects without a sign-in screen, and
		// isConnected is true at once.
		container.onStopped();
		assertFalse(air.call("isConnected").getAsBool());
		container.onRestarted();
		assertTrue(air.call("isConnected").getAsBool());
	}
}
