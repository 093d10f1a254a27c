/*
 * Serves the application extension to AIR: getFunctions builds the controller and state monitor
 * and maps six ActionScript names to function objects, which reach the controller through this
 * context's public field; events go to AIR asynchronously through dispatchEvent.
 */
package com.elsarix.extension.application;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.application.functions.AuthorisationStatusFunction;
import com.elsarix.extension.application.functions.GetDeactivateCodeFunction;
import com.elsarix.extension.application.functions.HasAccessFunction;
import com.elsarix.extension.application.functions.RequestAccessFunction;
import com.elsarix.extension.application.functions.SetDisplayModeFunction;
import com.elsarix.extension.application.functions.SetStatusBarColourFunction;
import com.elsarix.extension.application.util.IEventDispatcher;

public class ApplicationContext extends FREContext implements IEventDispatcher
{

	public boolean v = false;

	public ApplicationController controller;

	public ApplicationStateMonitor monitor;


	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// The functions cast the context and use controller, so they fail until getFunctions has
		// run and again after dispose.
		controller = new ApplicationController( getActivity(), this );
		monitor = new ApplicationStateMonitor( getActivity(), this );

		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put( "setStatusBarColour", new SetStatusBarColourFunction() );
		functionMap.put( "setDisplayMode", new SetDisplayModeFunction() );
		functionMap.put( "authorisationStatus", new AuthorisationStatusFunction() );
		functionMap.put( "hasAccess", new HasAccessFunction() );
		functionMap.put( "requestAccess", new RequestAccessFunction() );
		functionMap.put( "getDeactivateCode", new GetDeactivateCodeFunction() );
		return functionMap;
	}


	@Override
	public void dispose()
	{
		// The null check lets dispose run before getFunctions, or run twice, without failing.
		if (monitor != null)
		{
			monitor.dispose();
			monitor = null;
		}
		controller = null;
	}


	@Override
	public void dispatchEvent( String event, String args )
	{
		// The args string travels as the status event's level.
		dispatchStatusEventAsync( event, args );
	}

}
