/*
 * Checks and requests Android runtime permissions on the activity. hasPermissions is true only
 * when each one is granted, so an empty array gives true; shouldExplainPermissions is true when
 * any needs a rationale, and false for empty. requestPermissions returns at once, before the user
 * answers, and the answer reaches the activity under REQUEST_CODE.
 */
package com.elsarix.extension.application.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.elsarix.extension.application.util.IEventDispatcher;

public class Authorisation
{

	public static final int REQUEST_CODE = 7001;


	public Authorisation( Activity activity, IEventDispatcher dispatcher )
	{
		_activity = activity;
	}


	public boolean hasPermissions( String[] permissions )
	{
		for (String permission : permissions)
		{
			if (_activity.checkSelfPermission( permission ) != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}


	public boolean shouldExplainPermissions( String[] permissions )
	{
		for (String permission : permissions)
		{
			if (_activity.shouldShowRequestPermissionRationale( permission ))
				return true;
		}
		return false;
	}


	public boolean requestPermissions( String[] permissions )
	{
		_activity.requestPermissions( permissions, REQUEST_CODE );
		return true;
	}


	////////////////////////////////////////////////////////////////////////////////
	//  PRIVATE


	private Activity _activity;

}
