/*
 * Asks the context's controller to request access and returns its answer to AIR; any failure,
 * including a missing controller, is logged and gives null.
 */
package com.elsarix.extension.application.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.application.ApplicationContext;
import com.elsarix.extension.application.util.FREUtils;

public class RequestAccessFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
		{
			ApplicationContext ctx = (ApplicationContext) context;
			result = FREObject.newObject( ctx.controller.requestAccess() );
		}
		catch (Exception e)
		{
			FREUtils.handleException( e );
		}
		
		return result;
	}

}
