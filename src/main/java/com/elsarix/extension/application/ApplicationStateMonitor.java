/*
 * Tells, when the application is deactivated, whether the screen was locked or the user went to
 * the home screen. It listens for screen on and off broadcasts from construction until dispose,
 * keeping a flag that is only logged, and reads the power service at the moment the code is asked
 * for.
 */
package com.elsarix.extension.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.elsarix.extension.application.events.ApplicationStateEvent;
import com.elsarix.extension.application.util.FREUtils;
import com.elsarix.extension.application.util.IEventDispatcher;

public class ApplicationStateMonitor extends BroadcastReceiver
{
	
	public static String TAG = ApplicationStateMonitor.class.getSimpleName();
	
	
	public ApplicationStateMonitor( Activity activity, IEventDispatcher dispatcher )
	{
		_activity = activity;
		
		IntentFilter screenfilter = new IntentFilter( Intent.ACTION_SCREEN_ON );
	    screenfilter.addAction( Intent.ACTION_SCREEN_OFF );
		activity.registerReceiver( this , screenfilter );
		_pm = (PowerManager) activity.getSystemService( Context.POWER_SERVICE );
	}
	
	
	
	public String getDeactivateCode()
	{
		FREUtils.log( TAG, "getDeactivateCode(): isScreenOn=%b ACTION_SCREEN_OFF=%b", _pm.isScreenOn(), _screenOff );

		String code = ApplicationStateEvent.CODE_HOME;
		// Screen off at the time of the call gives the lock code; screen on keeps the home code.
		if ( !_pm.isScreenOn() )
		{
			code = ApplicationStateEvent.CODE_LOCK;
		}
		return code;
	}
	
	
	
	/**
	 * Must be called to unregister the receiver; a second call skips unregistering because the
	 * activity is already null, and getDeactivateCode afterwards throws since the power service
	 * reference is cleared.
	 */
	public void dispose()
	{
		if (_activity != null)
		{
			_activity.unregisterReceiver( this );
		}
		_pm = null;
		_activity = null;
	}
	
	
	
	@Override
	public void onReceive( Context context, Intent intent) 
	{
		FREUtils.log( TAG, "onReceive(): %s", intent.getAction() );
	
		// Actions other than screen on or off leave the flag unchanged.
		if (intent.getAction().equals( Intent.ACTION_SCREEN_OFF )) 
		{ 
			_screenOff = true;
		} 
		else if (intent.getAction().equals( Intent.ACTION_SCREEN_ON ))
		{
			_screenOff = false;
		}
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  PRIVATE 
	
	
	private boolean	_screenOff = false;
	private PowerManager _pm = null;
	private Activity _activity;
	

}
