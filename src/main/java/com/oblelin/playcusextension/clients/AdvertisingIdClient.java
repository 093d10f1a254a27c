/*
 * Binds to the advertising-id service and waits for its binder. It then sends one transaction,
 * reads the id string from the reply and unbinds.
 */
package com.oblelin.playcusextension.clients;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

// Asks Google Play services' advertising-id service for the id; call it off the main thread.
public class AdvertisingIdClient {

	public static final class AdInfo {
		private final String advertisingId;

		AdInfo(String advertisingId) {
			this.advertisingId = advertisingId;
		}

		public String getId() {
			return advertisingId;
		}
	}

	public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
		// Capacity one holds the single binder the connection hands over. take below blocks until
		// onServiceConnected, which Android runs on the main thread, offers it, so a call made on
		// the main thread never gets its binder.
		final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				binders.offer(service);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		// A refused bind is still unbound before the IOException, so the connection is not left
		// registered.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			context.unbindService(connection);
			throw new IOException("Google Play services not available");
		}
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
			binders.take().transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// Rethrows any exception the service wrote into the reply before the id is read.
			reply.readException();
			return new AdInfo(reply.readString());
		} finally {
			data.recycle();
			reply.recycle();
			context.unbindService(connection);
		}
	}
}
