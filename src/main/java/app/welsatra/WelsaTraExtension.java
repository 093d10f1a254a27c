/*
 * AIR's entry point for the Games extension: each context request gets a new PluginContainer,
 * whatever the type.
 */
package app.welsatra;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class WelsaTraExtension implements FREExtension {
	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new PluginContainer();
	}

	@Override
	public void dispose() {
	}
}
