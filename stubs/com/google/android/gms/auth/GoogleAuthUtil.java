// Stand-in for Google Play services' GoogleAuthUtil: a token computed from the account and the scope.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
	public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
		if (accountName == null) {
			throw new GoogleAuthException("BadUsername");
		}
		return Integer.toHexString(accountName.hashCode()) + "." + Integer.toHexString(scope.hashCode());
	}
}
