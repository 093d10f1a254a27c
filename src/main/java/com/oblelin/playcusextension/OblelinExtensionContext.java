/*
 * Native context that maps the names the runtime calls to their function handlers, and clears the
 * shared static context reference when disposed.
 */
package com.oblelin.playcusextension;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.oblelin.playcusextension.function.GetAccountEmail;
import com.oblelin.playcusextension.function.GetAdvertisingId;

import java.util.HashMap;
import java.util.Map;

public class OblelinExtensionContext extends FREContext {

	private static String TAG = "[OblelinExt::Context]";
	
	@Override
	public void dispose() {
		Log.d(TAG, "Disposing Extension Context");
		// Clearing here as well as in the extension's dispose stops the static field from pointing
		// at a disposed context.
		OblelinExtension.context = null;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {

		Log.e(TAG, "Map function called");
		
		// Register function handlers
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put("getAccountEmail", new GetAccountEmail());
		functionMap.put("getAdvertisingId", new GetAdvertisingId());
		return functionMap;
	}
	
	
}
