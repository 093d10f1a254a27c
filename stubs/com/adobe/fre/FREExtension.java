// Stand-in for Adobe AIR's FREExtension: the class AIR loads an extension by.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
