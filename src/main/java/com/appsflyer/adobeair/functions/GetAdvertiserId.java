/*
 * Native extension function that ignores its arguments and always returns null to the caller.
 */
package com.appsflyer.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetAdvertiserId implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
        return null;
	}

}
