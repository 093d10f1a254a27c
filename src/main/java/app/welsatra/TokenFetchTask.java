package app.welsatra;

import android.os.AsyncTask;

// Fetches the auth token off the main thread; WelsaTra sends the event.
final class TokenFetchTask extends AsyncTask<Object, Void, String> {
	private final WelsaTra plugin;

	TokenFetchTask(WelsaTra plugin) {
		this.plugin = plugin;
	}

	@Override
	protected String doInBackground(Object... params) {
		return plugin.getAuthToken();
	}
}
