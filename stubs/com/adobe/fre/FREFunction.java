// Stand-in for Adobe AIR's FREFunction: a function ActionScript calls by name.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
