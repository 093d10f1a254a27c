package app.welsatra;

import android.content.res.Configuration;

// The host activity's lifecycle, as the PluginContainer hands it on.
public interface ContainerListener {
	void onActivityResult(int requestCode, int responseCode);

	void onConfigurationChanged(Configuration newConfig);

	void onStarted();

	void onRestarted();

	void onResumed();

	void onPaused();

	void onStopped();

	void onDestroyed();
}
