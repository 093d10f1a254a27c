// Stand-in for Google Play services' Status: a call's status code; the stand-in's results extend it.
package com.google.android.gms.common.api;

public class Status implements Result {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public boolean isSuccess() {
		return statusCode <= 0;
	}

	public Status getStatus() {
		return this;
	}
}
