/*
 * Entry point the AIR runtime uses to create the native context, which is stored in a public
 * static field for other code and cleared on dispose.
 */
package com.oblelin.playcusextension;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class OblelinExtension implements FREExtension {

	public static FREContext context;
	private static String TAG = "[OblelinExt::Extension]";
	
	public FREContext createContext(final String contextType) {

		Log.e(TAG, "Inside Create Context:"+contextType);
		 
		// Each call replaces whatever context was stored before.
		context = new OblelinExtensionContext();

        return context;
    }

	@Override
	public void dispose() {
		context = null;
	}

	@Override
	public void initialize() {

		Log.e(TAG, "initialize");

	}

}
