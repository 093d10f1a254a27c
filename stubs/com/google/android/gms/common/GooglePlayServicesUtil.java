// Stand-in for Google Play services' GooglePlayServicesUtil: a dialog for the errors the user can resolve.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class GooglePlayServicesUtil {
	// Services missing (1), out of date (2) or disabled (3) are the user's to resolve.
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode < 1 || errorCode > 3) {
			return null;
		}
		// requestCode unused, unlike Play services.
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
	}
}
