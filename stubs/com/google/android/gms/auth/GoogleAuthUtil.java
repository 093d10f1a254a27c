// Stand-in for Google Play services' GoogleAuthUtil: a token computed from the account and the scope.
// Sign-in grants the Games scope; any other scope first needs the user's consent, which no screen here gives.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public final class GoogleAuthUtil {
	/**
	 * Unlike Play services, no main-thread check.
	 */
	public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
		if (accountName == null) {
			throw new GoogleAuthException("BadUsername");
		}
		if (!scope.endsWith("/auth/games")) {
			throw new UserRecoverableAuthException("NeedPermission", new Intent().putExtra("scope", scope));
		}
		return Integer.toHexString(accountName.hashCode()) + "." + Integer.toHexString(scope.hashCode());
	}
}
