/*
 * Puts a value into a JSONObject, logging rather than throwing any JSONException.
 */
package app.welsatra;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonHelper {
	static void put(JSONObject object, String name, Object value) {
		try {
			object.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
