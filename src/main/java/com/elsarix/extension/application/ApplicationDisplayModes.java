package com.elsarix.extension.application;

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
        switch (visibility & 3)
        {
        	case 0:	visibilityString = UI_NAVIGATION_VISIBLE;
        		break;
        		
        	case 1:	visibilityString = UI_NAVIGATION_LOW_PROFILE;
				break;
        	
        	case 3:
        	case 2:	visibilityString = UI_NAVIGATION_HIDE;
        		break;
        }
        return visibilityString;
	}
	
	
}
