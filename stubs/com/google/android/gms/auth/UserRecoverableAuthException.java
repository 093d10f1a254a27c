// Stand-in for Google Play services' UserRecoverableAuthException: a token the user must first allow.
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
	public UserRecoverableAuthException(String message) {
		super(message);
	}
}
