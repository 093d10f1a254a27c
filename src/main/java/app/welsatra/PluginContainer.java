/*
 * Builds the functions AIR can call by reflection over WelsaTra, and forwards each host lifecycle
 * call to every registered listener in registration order. getFunctions must run before any
 * function is called, since it creates the WelsaTra instance they invoke; dispose clears the
 * listeners and that instance.
 */
package app.welsatra;

import android.content.res.Configuration;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The Games extension's context: hands the host's lifecycle on to its listeners, and AIR's calls to WelsaTra.
public class PluginContainer extends FREContext implements ContainerListener {
	private static final String LogTag = "[MMGGGPlugin]";

	private final List<ContainerListener> listeners = new ArrayList<ContainerListener>();
	private WelsaTra plugin;

	public void register(ContainerListener listener) {
		listeners.add(listener);
	}

	// One function for each public WelsaTra method, by its name; the token comes through requestToken.
	@Override
	public Map<String, FREFunction> getFunctions() {
		plugin = new WelsaTra(getActivity(), this);
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		for (final Method method : WelsaTra.class.getDeclaredMethods()) {
			String name = method.getName();
			// Public methods whose names start with "on", and getAuthToken, get no function;
			// overloads share a name, so the map keeps only the last one reflection lists.
			if (Modifier.isPublic(method.getModifiers()) && !name.startsWith("on") && !name.equals("getAuthToken")) {
				functions.put(name, new FREFunction() {
					public FREObject call(FREContext context, FREObject[] args) {
						try {
							Class<?>[] types = method.getParameterTypes();
							Object[] values = new Object[types.length];
							for (int i = 0; i < types.length; i++) {
								// Arguments map to parameters by position: int and boolean convert
								// directly, a long is read as a double and truncated (12.9 gives
								// 12), and any other type is read as a string; too few arguments
								// throw, and the throw is logged.
								values[i] = types[i] == int.class ? args[i].getAsInt()
										: types[i] == long.class ? (long) args[i].getAsDouble()
										: types[i] == boolean.class ? args[i].getAsBool() : args[i].getAsString();
							}
							Object result = method.invoke(plugin, values);
							if (result instanceof Boolean) {
								return FREObject.newObject((Boolean) result);
							}
							// Any other non-null result is cast to String, so a method returning
							// another type is logged as a failed call and gives null.
							return result == null ? null : FREObject.newObject((String) result);
						} catch (Exception e) {
							Log.e(LogTag, "Call failed: " + method.getName(), e);
							return null;
						}
					}
				});
			}
		}
		return functions;
	}

	@Override
	public void dispose() {
		listeners.clear();
		// Functions read this field when called, so after dispose each call fails on the null
		// target, is logged and returns null.
		plugin = null;
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode) {
		for (ContainerListener listener : listeners) {
			listener.onActivityResult(requestCode, responseCode);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		for (ContainerListener listener : listeners) {
			listener.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onStarted() {
		for (ContainerListener listener : listeners) {
			listener.onStarted();
		}
	}

	@Override
	public void onRestarted() {
		for (ContainerListener listener : listeners) {
			listener.onRestarted();
		}
	}

	@Override
	public void onResumed() {
		for (ContainerListener listener : listeners) {
			listener.onResumed();
		}
	}

	@Override
	public void onPaused() {
		for (ContainerListener listener : listeners) {
			listener.onPaused();
		}
	}

	@Override
	public void onStopped() {
		for (ContainerListener listener : listeners) {
			listener.onStopped();
		}
	}

	@Override
	public void onDestroyed() {
		for (ContainerListener listener : listeners) {
			listener.onDestroyed();
		}
	}
}
