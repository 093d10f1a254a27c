/*
 * log formats its arguments with String.format for a debug log; handleException logs the exception
 * as an error under this class's name.
 */
package com.elsarix.extension.application.util;

import android.util.Log;

public class FREUtils
{
	public static final String TAG = FREUtils.class.getSimpleName();


	public static void log( String tag, String format, Object... args )
	{
		Log.d( tag, String.format( format, args ) );
	}


	public static void handleException( Exception e )
	{
		Log.e( TAG, "exception", e );
	}

}
