package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

// Plays AIR's part: loads an extension on an activity, calls its functions by name and reads its events.
public class Air {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final FREContext context;
	private final Map<String, FREFunction> functions;
	private int read;

	public Air(FREExtension extension) {
		// A focused content view makes window.getCurrentFocus() non-null for the system UI
		// visibility tests.
		View content = new View(activity);
		content.setFocusableInTouchMode(true);
		activity.setContentView(content);
		content.requestFocus();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	public FREObject call(String name, Object... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			// Only String, Boolean and Integer are handled; any other type fails the Integer cast.
			objects[i] = args[i] instanceof String ? FREObject.newObject((String) args[i])
					: args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i]) : FREObject.newObject((Integer) args[i]);
		}
		// An unknown function name throws NullPointerException.
		return functions.get(name).call(context, objects);
	}

	// The level of the next event with this code, waiting up to five seconds while the main looper runs.
	public String event(String code) throws InterruptedException {
		for (int tries = 0; tries < 500; tries++) {
			// Runs queued main-thread work so callbacks posted there can send their events.
			shadowOf(Looper.getMainLooper()).idle();
			List<String[]> events = context.getEvents();
			// Starts after the last returned event; a match also skips other codes before it, so
			// events must be read in order.
			for (int i = read; i < events.size(); i++) {
				if (events.get(i)[0].equals(code)) {
					read = i + 1;
					return events.get(i)[1];
				}
			}
			Thread.sleep(10);
		}
		return null;
	}
}
