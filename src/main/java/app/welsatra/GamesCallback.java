package app.welsatra;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

// Sends <ACTION>_SUCCEEDED with the call's data, or <ACTION>_FAILED with the status's error too.
abstract class GamesCallback<R extends Result> implements ResultCallback<R> {
	private final WelsaTra plugin;
	private final String action;
	protected final JSONObject data = new JSONObject();

	GamesCallback(WelsaTra plugin, String action, int callbackIndex) {
		this.plugin = plugin;
		this.action = action;
		JsonHelper.put(data, "callbackIndex", callbackIndex);
	}

	// Adds what the result holds to the data.
	void put(R result) throws JSONException {
	}

	@Override
	public final void onResult(R result) {
		try {
			put(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (result.getStatus().isSuccess()) {
			plugin.sendEvent(action + "_SUCCEEDED", data);
		} else {
			WelsaTra.sendErrorEvent(plugin, action + "_FAILED", result.getStatus().getStatusCode(), data);
		}
	}
}
