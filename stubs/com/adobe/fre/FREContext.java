// Stand-in for Adobe AIR's FREContext: the host's part hands it the Activity and reads the events it dispatched.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String[]> events = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (events) {
			events.add(new String[] { code, level });
		}
	}

	// Each event dispatched so far as { code, level }, oldest first.
	public List<String[]> getEvents() {
		synchronized (events) {
			return new ArrayList<String[]>(events);
		}
	}
}
