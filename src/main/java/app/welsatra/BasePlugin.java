/*
 * Gives plugins the host Activity and a way to send status events through the PluginContainer;
 * JSON data is sent as its string form.
 */
package app.welsatra;

import android.app.Activity;

import org.json.JSONObject;

public abstract class BasePlugin {
	protected final Activity activity;
	private final PluginContainer container;

	public BasePlugin(Activity activity, PluginContainer container) {
		this.activity = activity;
		this.container = container;
	}

	public void sendEvent(String eventName, String data) {
		// The event name goes as the status event's code and the data as its level, the field AIR
		// hands to ActionScript with it.
		container.dispatchStatusEventAsync(eventName, data);
	}

	public void sendEvent(String eventName, JSONObject data) {
		sendEvent(eventName, data.toString());
	}

	// Sends {errorId, message}, as WelsaTra.sendErrorEvent does.
	public void sendEvent(String eventName, String message, int errorId) {
		JSONObject data = new JSONObject();
		JsonHelper.put(data, "errorId", errorId);
		JsonHelper.put(data, "message", message);
		sendEvent(eventName, data);
	}
}
