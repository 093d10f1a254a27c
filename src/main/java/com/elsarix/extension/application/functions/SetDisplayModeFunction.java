/*
 * Passes the first argument, read as a string, to the controller's setDisplayMode; it always
 * returns null to AIR, and any exception, such as a missing argument, is logged.
 */
package com.elsarix.extension.application.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.application.ApplicationContext;
import com.elsarix.extension.application.util.FREUtils;

public class SetDisplayModeFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
		{
			ApplicationContext ctx = (ApplicationContext) context;
			ctx.controller.setDisplayMode( args[0].getAsString() );
		}
		catch (Exception e)
		{
			FREUtils.handleException( e );
		}
		
		return result;
	}

}
