// Stand-in for Google Play services' advertising-id service: its Binder answers the id it was made with.
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class AdvertisingIdService extends Binder {
	private final String id;

	public AdvertisingIdService(String id) {
		this.id = id;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		if (code != IBinder.FIRST_CALL_TRANSACTION) {
			return false;
		}
		data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		reply.writeNoException();
		reply.writeString(id);
		return true;
	}
}
