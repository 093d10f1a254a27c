/*
 * AIR's entry point for the application extension; each context request returns a new
 * ApplicationContext, whatever the type.
 */
package com.elsarix.extension.application;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ApplicationExtension implements FREExtension
{

	@Override
	public FREContext createContext( String contextType )
	{
		return new ApplicationContext();
	}


	@Override
	public void initialize()
	{
	}


	@Override
	public void dispose()
	{
	}

}
