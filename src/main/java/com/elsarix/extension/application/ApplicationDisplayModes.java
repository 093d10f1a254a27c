/*
 * Holds the mode strings that ApplicationController.setDisplayMode compares against, and maps
 * system UI visibility flags back to navigation mode strings.
 */
package com.elsarix.extension.application;

import android.view.View;

public class ApplicationDisplayModes
{

	public static String	NORMAL				=	"normal";

	public static String	FULLSCREEN			=	"fullscreen";
	
	public static String	IMMERSIVE			=	"immersive";
	

	public static String	UI_NAVIGATION_HIDE					=	"ui:navigation:hide";
	
	public static String	UI_NAVIGATION_LOW_PROFILE			=	"ui:navigation:lowprofile";
	
	public static String	UI_NAVIGATION_VISIBLE				=	"ui:navigation:visible";


	public static String visibilityToString( int visibility )
	{
		String visibilityString = "unknown"; 
        // Only the low-profile and hide-navigation bits are kept, so other bits are ignored; e.g.
        // LOW_PROFILE | HIDE_NAVIGATION | FULLSCREEN masks to LOW_PROFILE | HIDE_NAVIGATION and
        // falls into the hide case.
        switch (visibility & (View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
        {
        	case View.SYSTEM_UI_FLAG_VISIBLE:	visibilityString = UI_NAVIGATION_VISIBLE;
        		break;
        		
        	case View.SYSTEM_UI_FLAG_LOW_PROFILE:	visibilityString = UI_NAVIGATION_LOW_PROFILE;
				break;
        	
        	case View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION:
        	case View.SYSTEM_UI_FLAG_HIDE_NAVIGATION:	visibilityString = UI_NAVIGATION_HIDE;
        		break;
        }
        return visibilityString;
	}
	
	
}
