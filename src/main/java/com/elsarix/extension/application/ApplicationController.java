/*
 * Wraps an activity to check and request the phone-state permission through an Authorisation
 * helper, to switch the window between display modes, and to forward system UI visibility changes
 * to an event dispatcher. The constructor builds the helper with the same dispatcher and registers
 * itself as listener on the view focused at that moment, so only that view's changes are reported.
 * onSystemUiVisibilityChange turns the raw flags into a mode string through
 * ApplicationDisplayModes and dispatches it as a navigation-changed event.
 */
package com.elsarix.extension.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.WindowManager;

import com.elsarix.extension.application.events.ApplicationEvents;
import com.elsarix.extension.application.permissions.Authorisation;
import com.elsarix.extension.application.util.FREUtils;
import com.elsarix.extension.application.util.IEventDispatcher;

public class ApplicationController implements OnSystemUiVisibilityChangeListener
{
	private static final String TAG = ApplicationController.class.getSimpleName();

	
	public ApplicationController( Activity activity, IEventDispatcher dispatcher )
	{
		_activity = activity;
		_dispatcher = dispatcher;
		
		_auth = new Authorisation( activity, dispatcher );
		// The only permission checked and requested by the three permission methods below.
		_permissions = new String[] { Manifest.permission.READ_PHONE_STATE };
		
		// Needs a focused view at construction time; if getCurrentFocus returns null this line
		// throws and the controller is never created.
		_activity.getWindow().getCurrentFocus().setOnSystemUiVisibilityChangeListener( this );
	}
	
	
	public String authorisationStatus( )
	{
		FREUtils.log( TAG, "authorisationStatus()" );
		// Checks in order: granted gives "authorised"; not granted but the helper reports an
		// explanation is due gives "should_explain"; otherwise "not_determined".
		return _auth.hasPermissions( _permissions ) ? "authorised" : _auth.shouldExplainPermissions( _permissions ) ? "should_explain" : "not_determined";
	}
	
	public boolean hasAccess( )
	{
		FREUtils.log( TAG, "hasAccess()" );
		return _auth.hasPermissions( _permissions );
	}
	
	public boolean requestAccess( )
	{
		FREUtils.log( TAG, "requestAccess()" );
		return _auth.requestPermissions( _permissions );
	}
	
	
	
	
	

	
	/**
	 * Set the display mode of the application 
	 * 		e.g. normal, fullscreen, immersive or a navigation bar mode
	 * @param mode	one of the ApplicationDisplayModes values
	 */
	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	public void setDisplayMode( String mode )
	{
		FREUtils.log( TAG, "setDisplayMode( %s )", mode );
		// mode must be non-null because equals is called on it; a string matching none of the
		// modes changes no flags and only reaches the final requestLayout.
		if (mode.equals( ApplicationDisplayModes.FULLSCREEN ))
		{
			_activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
			_activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN ); 
		}
		else if (mode.equals( ApplicationDisplayModes.NORMAL ))
		{
			_activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN  );
			_activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN ); 
		}
		else if (mode.equals( ApplicationDisplayModes.IMMERSIVE ))
		{
			// Sticky immersive flags need KitKat or later; older devices get the plain fullscreen
			// window flags instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				// Window-level fullscreen flags are cleared first so the view's system UI flags
				// alone decide what is hidden.
				_activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN |  WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN );
				_activity.getWindow().getCurrentFocus().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_FULLSCREEN |
		            	View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
		            	View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
		            	View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
		            	View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
		            	View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
			}
			else
			{
				//	Fallback to fullscreen if no immersive available
				_activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
				_activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN ); 
			}
		}
		else if (mode.equals( ApplicationDisplayModes.UI_NAVIGATION_HIDE ))
		{
			_activity.getWindow().getCurrentFocus().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );
			// Hiding navigation also lets the window lay out over the whole screen.
			_activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN );
		}
		else if (mode.equals( ApplicationDisplayModes.UI_NAVIGATION_LOW_PROFILE ))
		{
			_activity.getWindow().getCurrentFocus().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LOW_PROFILE );
		}
		else if (mode.equals( ApplicationDisplayModes.UI_NAVIGATION_VISIBLE ))
		{
			_activity.getWindow().getCurrentFocus().setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE );
		}
		
		// Runs for every mode, matched or not, so the focused view re-lays out after its flags
		// change; it also throws if no view has focus.
		_activity.getWindow().getCurrentFocus().requestLayout();
	}
	
	
	@Override
	public void onSystemUiVisibilityChange(int visibility) 
	{
		String visibilityString = ApplicationDisplayModes.visibilityToString(visibility); 
		FREUtils.log( TAG, "onSystemUiVisibilityChange( %d ) :: %s", visibility, visibilityString );
		// The dispatched argument is one of the three navigation mode strings, or "unknown" when
		// visibilityToString matches no case.
		_dispatcher.dispatchEvent( ApplicationEvents.UI_NAVIGATION_CHANGED, visibilityString );
	}
    
	
	
	
	
	
	
	////////////////////////////////////////////////////////////////////////.
	// 	PRIVATE 
	
	
	private IEventDispatcher	_dispatcher;
	private Activity			_activity;
	
	private String[]			_permissions;
	private Authorisation 		_auth;
	
	
}
