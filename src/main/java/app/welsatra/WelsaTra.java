/*
 * Bridges a host container to Google Play Games. createAndConnect builds one GoogleApiClient, and
 * the achievement, leaderboard, player and token methods all go through it; each async call hands
 * its result to a callback object tagged with the caller's callbackIndex. Sign-in state is kept in
 * the flags signingIn, resolving, shouldResolve, signedIn and connected. onConnected,
 * onConnectionFailed and onActivityResult update these flags as a connection attempt proceeds,
 * possibly through a resolution activity started under RC_SIGN_IN. createAndConnect must run
 * before any method that uses apiClient, since it is the only place the client is assigned.
 */
package app.welsatra;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREBitmapData;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class WelsaTra extends BasePlugin implements ContainerListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static final String LogTag = "[MMGGGPlugin]";

	/**
	 * True once a connection has succeeded; onConnected uses it to send SIGN_IN_SUCCEEDED only on
	 * the first connect after being signed out, and onActivityResult uses it to decide whether a
	 * reset reports SIGNED_OUT.
	 */
	private boolean signedIn;
	private Map<String, FREBitmapData> bitmapCache;

	/**
	 * Status codes mapped to the text sendErrorEvent attaches; a code missing from this map is
	 * reported as "Unknown Error".
	 */
	static final HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();
	static {
		errorMessages.put(3002, "Cannot increment non-incremental achievement.");
		errorMessages.put(3001, "Unknown achievement Id.");
		errorMessages
				.put(3003,
						"Indicates that the incremental achievement was also "
								+ "unlocked when the call was made to increment the achievement.");
		errorMessages.put(3000,
				"An incremental achievement cannot be unlocked directly, "
						+ "so the call to unlock achievement failed.");
		errorMessages
				.put(8,
						"The developer has misconfigured their application in some way.");
		errorMessages
				.put(2,
						"The GamesClient is in an inconsistent state and must reconnect to the service to resolve the issue. Further calls to the service using the current connection are unlikely to succeed.");
		errorMessages.put(9,
				"The specified game ID was not recognized by the server.");
		errorMessages.put(1,
				"An unspecified error occurred; no more specific information is available. The device logs may provide additional data.");
		errorMessages
				.put(14,
						"Was interrupted while waiting for the result.");
		errorMessages.put(7002,
						"Constant indicating that real-time room ID provided by the user is not "
						+ "a valid or it is not currently active real-time room.");
		errorMessages.put(7,
				"The game is not licensed to the user. Further calls will "
						+ "return the same code.");
		errorMessages.put(6000,
				"The user is not allowed to create a new multiplayer game "
						+ "at this time. This could occur if the user has too many outstanding invitations already.");
		errorMessages.put(6001,
				"The user attempted to invite another user who was not "
						+ "authorized to see the game. This can occur if a trusted tester invites a "
						+ "user who is not a trusted tester while the game is unpublished. In "
						+ "this case, the invitations will not be sent.");
		errorMessages.put(4,
				"A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
		errorMessages
				.put(5,
						"A network error occurred while attempting to modify data, "
								+ "but the data was successfully modified locally and will be updated on "
								+ "the network the next time the device is able to sync.");
		errorMessages.put(6,
				"A network error occurred while attempting to perform an "
						+ "operation that requires network access. The operation may be retried later.");
		errorMessages
				.put(3,
						"A network error occurred while attempting to retrieve fresh data, "
								+ "but some locally cached data was available. The data returned may be "
								+ "stale and/or incomplete.");
		errorMessages
				.put(0, "The operation was successful.");
		errorMessages
				.put(7007,
						"Trying to start a join/create operation while another "
								+ "is already in flight.");
		errorMessages
				.put(7003,
						"Constant indicating that the ID of the participant provided by the user is not "
						+ "currently connected to the client in the real-time room.");
		errorMessages
				.put(7000,
						"Failed to initialize the network connection for a real-time room.");
		errorMessages
				.put(7005,
						"The room is not currently active. This action "
								+ "cannot be performed on an inactive room.");
		errorMessages.put(7001,
				"Failed to send message to the peer participant for a real-time room.");
		errorMessages
				.put(7004,
						"Failed to send message to the peer participant for a real-time room, since "
						+ "the user has not joined the room.");
		errorMessages.put(2000,
				"Some of the batched network operations succeeded.");
		errorMessages.put(2001,
				"All of the request update operations attempted failed.");
		errorMessages.put(15,
				"The operation timed out while awaiting the result.");
	}

	/**
	 * Scope stored by requestToken and read by getAuthToken; null or empty makes getAuthToken fall
	 * back to the games scope.
	 */
	protected String scope = null;

	/**
	 * True while a resolution activity started by onConnectionFailed is pending; further
	 * connection failures are ignored until onActivityResult clears it for RC_SIGN_IN.
	 */
	protected boolean resolving = false;
	/**
	 * Set by createAndConnect when requestedClients is positive, so the first connection failure
	 * may start a resolution; cleared as soon as one is attempted.
	 */
	protected boolean shouldResolve = false;
	/**
	 * Set by connect for a user-driven sign-in, which also lets onConnectionFailed try a
	 * resolution.
	 */
	protected boolean signingIn = false;
	protected boolean connected = false;
	protected int clientState = 1;
	protected boolean initialized;

	protected GoogleApiClient apiClient;

	/**
	 * Registers with the container as its listener; no API client exists until createAndConnect
	 * runs.
	 */
	public WelsaTra(Activity activity, PluginContainer container) {
		super(activity, container);
		signedIn = false;
		this.bitmapCache = new HashMap<String, FREBitmapData>();
		container.register(this);
		initialized = false;
	}

	// Adds errorId and its description to the data and dispatches it as the given event.
	static void sendErrorEvent(WelsaTra plugin, String eventName,
			int errorId, JSONObject data) {
		// Example: errorId 3001 gives "Unknown achievement Id.", while an id with no entry, such
		// as 42, gets "Unknown Error".
		String message = errorMessages.get(errorId);
		String text = message == null ? "Unknown Error" : message;
		String json;
		try {
			// put modifies the caller's JSONObject in place, so the passed object ends up holding
			// errorId and message.
			data.put("errorId", errorId);
			data.put("message", text);
			json = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// If building the JSON fails, a fixed payload with errorId -1000 is sent instead, so
			// an event is still dispatched.
			json = "{'errorId':-1000,'message':'parse failed'}";
		}
		plugin.sendEvent(eventName, json);
	}

	@Override
	public final void onActivityResult(int requestCode, int responseCode) {
		Log.d(LogTag, "AResult->");
		// A dismissed games view answering 10001 needs the connection reset.
		boolean resolvedSignInError = responseCode == 10001;

		// Only the three view request codes keep the reset flag; any other request code clears it,
		// so a 10001 after a sign-in or token request never forces a disconnect.
		if (requestCode == RC_VIEW_ACHIEVEMENTS) {
			sendEvent("ACHIEVEMENTS_VIEW_DISMISSED", "");
		} else if (requestCode == RC_VIEW_LEADERBOARD) {
			sendEvent("LEADERBOARD_VIEW_DISMISSED", "");
		} else if (requestCode == RC_VIEW_ALL_LEADERBOARDS) {
			sendEvent("ALL_LEADERBOARDS_VIEW_DISMISSED", "");
		} else {
			resolvedSignInError = false;
		}
		// The sign-in resolution has finished, so both flags drop and a later connection failure
		// may be resolved again.
		if (requestCode == RC_SIGN_IN) {
			Log.d(LogTag, "Activity result sign in, response=" + responseCode);
			signingIn = false;
			resolving = false;
			String errorMessage = null;
			int errorCode = responseCode;

			// On success the client connects again, and onConnected then reports
			// SIGN_IN_SUCCEEDED.
			if (responseCode == Activity.RESULT_OK) {
				apiClient.connect();
			} else {
				// Three known codes keep the response code as errorCode and take a helper message;
				// e.g. 10003 sends SIGN_IN_FAILED with code 10003 and
				// SignInErrorHelper.getMessage(3). Any other non-OK result, including
				// RESULT_CANCELED, is reported with code -1.
				switch (responseCode) {
				case 10002:
					errorMessage = SignInErrorHelper.getMessage(1);
					break;
				case 10003:
					errorMessage = SignInErrorHelper.getMessage(3);
					break;
				case 10004:
					errorMessage = SignInErrorHelper.getMessage(2);
					break;
				default:
					errorCode = -1;
					errorMessage = "There was a problem with sign in.  Please try again later.";
				}
				signedIn = false;
				connected = false;
				sendEvent("SIGN_IN_FAILED", errorMessage, errorCode);
			}
		}

		// SIGNED_OUT is sent only if the user had been signed in; signedIn is then recomputed from
		// the client's current connection state.
		if (resolvedSignInError) {
			Log.d(LogTag,
					"State change during view display: reset connection.");
			if (apiClient != null) {
				apiClient.disconnect();
				connected = false;
				if (signedIn) {
					Log.d(LogTag, "ICS->LASTSTATE");
					sendEvent("SIGNED_OUT", "");
				} else {
					Log.d(LogTag, "ICS->NOSTATE");
				}
				signedIn = isConnected();
			}
		}
	}

	/**
	 * Any positive requestedClients enables resolution of the first connection failure;
	 * withoutPopups turns off the Play Games connecting popup.
	 */
	public final void createAndConnect(int requestedClients,
			boolean withoutPopups) {
		Games.GamesOptions options = Games.GamesOptions.builder()
				.setShowConnectingPopup(!withoutPopups).build();
		Log.d(LogTag, "Set gOptions showConnecting=" + !withoutPopups);
		Log.d(LogTag, "ACTIVITY: " + activity);
		Log.d(LogTag, "PRE API:");
		try {
			Log.d(LogTag, "Builder instance.");
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(
					activity);
			Log.d(LogTag, "Builder is: " + builder);
			// This object receives both the success and the failure connection callbacks, and the
			// client asks for the Games API with its scope.
			builder.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Games.API, options).addScope(Games.SCOPE_GAMES);
			Log.d(LogTag, "Post api");
			// Anchors Play Games popups to this activity's window.
			builder.setViewForPopups(activity.getWindow().getDecorView());
			Log.d(LogTag, "Prebuild");
			apiClient = builder.build();
			Log.d(LogTag, "did build");
		} catch (Exception e) {
			Log.e(LogTag, "Exception during construction");
			e.printStackTrace();
		}
		Log.d(LogTag, "POST CLIENT: " + apiClient);
		// Set before connect so that onConnectionFailed already sees it if the first attempt
		// fails.
		this.shouldResolve = (requestedClients > 0);
		Log.d(LogTag, "PRECONNECT");
		try {
			apiClient.connect();
		} catch (Exception e) {
			Log.d(LogTag, "CONNECT EXCEPT! " + e.getLocalizedMessage());
			e.printStackTrace();
		}
		Log.d(LogTag, "POSTCONNECT");
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		Log.d(LogTag, "CONFIG NOW:" + newConfig.orientation);
	}

	@TargetApi(3)
	public final void requestToken(String scope) {
		// Stores the scope before starting TokenFetchTask with a single null argument;
		// getAuthToken reads this field when it chooses a scope.
		this.scope = scope;

		new TokenFetchTask(this).execute(new Object[] { null });
	}

	public final void unlockAchievement(String achievementId,
			int callbackIndex) {
		// Each request is sent immediately, and its result goes to a callback object that carries
		// callbackIndex so the caller can match the reply to its request.
		Games.Achievements
				.unlockImmediate(this.apiClient, achievementId)
				.setResultCallback(
						new AchievementUnlockCallback(this, callbackIndex));
	}

	public final void incrementAchievement(String achievementId,
			int numSteps, int callbackIndex) {
		// numSteps is also passed to the callback along with callbackIndex.
		Games.Achievements
				.incrementImmediate(this.apiClient, achievementId, numSteps)
				.setResultCallback(
						new AchievementIncrementCallback(this, numSteps,
								callbackIndex));
	}

	public final void loadTopScores(String leaderboardId, int span,
			int leaderboardCollection, int maxResults, boolean forceReload,
			int callbackIndex) {
		// span, collection, maxResults and forceReload go straight to Games; the callback keeps
		// all of them except span.
		Games.Leaderboards
				.loadTopScores(this.apiClient, leaderboardId,
						span, leaderboardCollection, maxResults, forceReload)
				.setResultCallback(
						new TopScoresCallback(this, leaderboardId,
								leaderboardCollection, maxResults, forceReload,
								callbackIndex));
	}

	public final void loadLeaderboardMetadata(String leaderboardId,
			int callbackIndex, boolean forceReload) {
		Games.Leaderboards
				.loadLeaderboardMetadata(this.apiClient, leaderboardId,
						forceReload).setResultCallback(
						new LeaderboardMetadataCallback(this, leaderboardId,
								callbackIndex));
	}

	public final void submitScore(String leaderboardId, long score,
			int callbackIndex, String extraData) {
		Games.Leaderboards
				.submitScoreImmediate(this.apiClient, leaderboardId, score,
						extraData).setResultCallback(
						new ScoreSubmitCallback(this, leaderboardId, score,
								callbackIndex));
	}

	/**
	 * Returns false before createAndConnect has built a client; otherwise returns the client's own
	 * state.
	 */
	public final boolean isConnected() {
		if (this.apiClient == null) {
			return false;
		}
		return this.apiClient.isConnected();
	}

	public final void connect() {
		// Does nothing when already connected; otherwise it marks a user-driven sign-in, so a
		// failure here may lead to a resolution.
		if (!isConnected()) {
			signingIn = true;
			signedIn = false;
			apiClient.connect();
		}
	}

	public final void loadAchievements(int callbackIndex,
			boolean forceReload) {
		Games.Achievements.load(this.apiClient, forceReload)
				.setResultCallback(
						new AchievementsLoadCallback(this, callbackIndex));
	}

	public final void showLeaderboard(String leaderboardId) {
		Intent leaderboard = Games.Leaderboards.getLeaderboardIntent(
				this.apiClient, leaderboardId);
		// The dismissal comes back through onActivityResult as LEADERBOARD_VIEW_DISMISSED.
		activity.startActivityForResult(leaderboard, RC_VIEW_LEADERBOARD);
	}

	public final void revealAchievement(String achievementId,
			int callbackIndex) {
		Games.Achievements
				.revealImmediate(this.apiClient, achievementId)
				.setResultCallback(
						new AchievementRevealCallback(this, callbackIndex));
	}

	public final void setAchievementSteps(String achievementId,
			int numSteps, int callbackIndex) {
		Games.Achievements
				.setStepsImmediate(this.apiClient, achievementId, numSteps)
				.setResultCallback(
						new AchievementStepsCallback(this, numSteps,
								callbackIndex));
	}

	public final void loadPlayerCenteredScores(String leaderboardId,
			int span, int leaderboardCollection, int maxResults,
			boolean forceReload, int callbackIndex) {
		Games.Leaderboards
				.loadPlayerCenteredScores(this.apiClient, leaderboardId,
						span, leaderboardCollection, maxResults, forceReload)
				.setResultCallback(
						new PlayerCenteredScoresCallback(this, leaderboardId,
								leaderboardCollection, maxResults, forceReload,
								callbackIndex));
	}

	public final void signOut() {
		signingIn = false;
		// Games.signOut needs the client, so it runs before disconnect; the state is then cleared
		// and SIGNED_OUT is reported.
		Games.signOut(apiClient);
		this.apiClient.disconnect();
		connected = false;
		signedIn = false;
		sendEvent("SIGNED_OUT", "");
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		Log.d(LogTag, "Connected! (sign in)");
		connected = true;

		// Sent only on a transition from signed out, so reconnects after a suspension or a restart
		// stay silent.
		if (!signedIn)
			sendEvent("SIGN_IN_SUCCEEDED", "");
		signedIn = true;
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		Log.d(LogTag, "Connection failed: " + result);

		// While a resolution activity is pending, later failures return early and connected is
		// left unchanged.
		if (resolving) {
			Log.d(LogTag, "Already resolving.");
			return;
		}
		// A resolution is attempted only for a user sign-in or for the first connect with
		// requested clients. Both flags are cleared, so each request gets at most one attempt.
		if ((signingIn) || (shouldResolve)) {
			Log.d(LogTag, "Will resolve");
			shouldResolve = false;
			signingIn = false;
			boolean starting = false;
			// With a resolution, an activity is started under RC_SIGN_IN and resolving stays true
			// until onActivityResult; if the intent cannot be sent, the client simply connects
			// again.
			if (result.hasResolution()) {
				try {
					result.startResolutionForResult(activity,
							RC_SIGN_IN);
					starting = true;
				} catch (IntentSender.SendIntentException e) {
					apiClient.connect();
				}
			} else {
				// Without a resolution, the Play services error dialog is shown if one exists;
				// otherwise SIGN_IN_FAILED is sent with code -1.
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
						result.getErrorCode(), activity,
						RC_SIGN_IN);
				if (dialog != null) {
					dialog.show();
				} else {
					String errorMessage = "There was an error with sign in.  Please try again later.";
					int errorCode = -1;
					sendEvent("SIGN_IN_FAILED", errorMessage, errorCode);
				}
				signedIn = false;
				connected = false;
				starting = false;
			}
			// resolving ends true only when a resolution activity was actually launched.
			resolving = starting;
		}
		connected = false;
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		Log.d(LogTag, "Connection suspended; reconnect.");
		// signedIn is left as it is, so the following onConnected does not repeat
		// SIGN_IN_SUCCEEDED.
		this.apiClient.connect();
	}

	public final void loadLeaderboards(int callbackIndex,
			boolean forceReload) {
		// Loads metadata for every leaderboard, unlike loadLeaderboardMetadata, which asks for a
		// single id.
		Games.Leaderboards.loadLeaderboardMetadata(this.apiClient, forceReload)
				.setResultCallback(new LeaderboardsLoadCallback(this, callbackIndex));
	}

	public final String getCurrentPlayerId() {
		// Returns an empty string when not connected, whereas the two image URL getters return
		// null.
		if (!isConnected()) {
			return "";
		}
		return Games.Players.getCurrentPlayerId(this.apiClient);
	}

	public final String getPlayerIconUrl() {
		if (!isConnected()) {
			return null;
		}
		return Games.Players.getCurrentPlayer(this.apiClient)
				.getIconImageUrl();
	}

	public final String getPlayerHiResImageUrl() {
		if (!isConnected()) {
			return null;
		}
		return Games.Players.getCurrentPlayer(this.apiClient)
				.getHiResImageUrl();
	}

	public final String getPlayerDisplayName() {
		if (!isConnected()) {
			return "";
		}
		return Games.Players.getCurrentPlayer(this.apiClient).getDisplayName();
	}

	/**
	 * The result is reported through events as well as the return value, and every failure path
	 * returns null.
	 */
	public final String getAuthToken() {
		String scope;
		String token;
		if (!isConnected()) {
			sendEvent("LOAD_AUTH_TOKEN_FAILED", "Not signed in", 404);
			token = null;
		} else {
			// A null or empty scope falls back to the games OAuth scope string.
			if (this.scope == null) {
				scope = "oauth2: https://www.googleapis.com/auth/games";
			} else if (this.scope.equals("")) {
				scope = "oauth2: https://www.googleapis.com/auth/games";
			} else {
				scope = this.scope;
			}

			try {
				Log.d(LogTag, "try get token...oo");
				// GoogleAuthUtil.getToken blocks on network I/O and must not be called on the main
				// thread.
				token = GoogleAuthUtil.getToken(this.activity,
						Games.getCurrentAccountName(this.apiClient), scope);
			} catch (UserRecoverableAuthException e) {
				// A recoverable error launches the consent activity under RC_AUTH_TOKEN and at
				// once reports failure with code 2001.
				activity.startActivityForResult(e.getIntent(), RC_AUTH_TOKEN);
				sendEvent("LOAD_AUTH_TOKEN_FAILED", e.getLocalizedMessage(), 2001);
				e.printStackTrace();
				return null;
			} catch (IOException ioe) {
				// IO errors are reported with code 2000; the other auth errors use 2001.
				sendEvent("LOAD_AUTH_TOKEN_FAILED", "IO Error", 2000);
				ioe.printStackTrace();
				return null;
			} catch (GoogleAuthException e) {
				sendEvent("LOAD_AUTH_TOKEN_FAILED", e.getLocalizedMessage(), 2001);
				e.printStackTrace();
				return null;
			}
			Log.d(LogTag, "Got token.");
			JSONObject ret = new JSONObject();
			JsonHelper.put(ret, "token", token);
			sendEvent("LOAD_AUTH_TOKEN_SUCCEEDED", ret);
		}
		return token;
	}

	public final void showAchievements() {
		Intent intent = Games.Achievements.getAchievementsIntent(this.apiClient);
		// The dismissal is reported by onActivityResult as ACHIEVEMENTS_VIEW_DISMISSED.
		activity.startActivityForResult(intent, RC_VIEW_ACHIEVEMENTS);
	}

	public final void showAllLeaderboards() {
		Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(this.apiClient);
		activity.startActivityForResult(intent, RC_VIEW_ALL_LEADERBOARDS);
	}

	@Override
	public final void onStarted() {
		Log.d(LogTag, "Container.onStarted");
	}

	@Override
	public final void onRestarted() {
		Log.d(LogTag, "Container.onRestarted");
		// Reconnects only if createAndConnect has already built a client.
		if (apiClient != null) {
			apiClient.connect();
		}
	}

	@Override
	public final void onResumed() {
		Log.d(LogTag, "Container.onResumed");
	}

	@Override
	public final void onPaused() {
		Log.d(LogTag, "Container.onPaused");
	}

	@Override
	public final void onStopped() {
		Log.d(LogTag, "Container.onStopped");
		// Disconnects while stopped and leaves signedIn unchanged, so the reconnect in onRestarted
		// sends no new sign-in event.
		if (apiClient != null && apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}

	@Override
	public final void onDestroyed() {
		Log.d(LogTag, "Container.onDestroyed");
	}

	/**
	 * Request codes for startActivityForResult; onActivityResult tells results apart by these
	 * values, so they must stay distinct.
	 */
	static final int RC_SIGN_IN = 9001;
	static final int RC_VIEW_ACHIEVEMENTS = 145145234;
	static final int RC_VIEW_LEADERBOARD = 145145235;
	static final int RC_VIEW_ALL_LEADERBOARDS = 145145236;
	static final int RC_AUTH_TOKEN = 145145237;
}
