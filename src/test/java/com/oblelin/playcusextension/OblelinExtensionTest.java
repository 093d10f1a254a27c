/*
 * Checks that OblelinExtension sends the Google accounts' emails and the advertising id as events
 * that hold JSON arrays. Robolectric's shadows supply the accounts and bind a local binder for the
 * advertising-id service.
 */
package com.oblelin.playcusextension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdService;

import example.Air;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OblelinExtensionTest {
	@Test
	public void sendsTheEmailOfEachGoogleAccount() throws Exception {
		Air air = new Air(new OblelinExtension());
		AccountManager accounts = AccountManager.get(air.activity);
		shadowOf(accounts).addAccount(new Account("ann@example.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("bob@example.com", "com.google"));
		// This account has another type, so only two of the three accounts should come back, in
		// the order they were added.
		shadowOf(accounts).addAccount(new Account("cid@example.com", "com.example"));
		air.call("getAccountEmail");
		JSONArray emails = new JSONArray(air.event(OblelinEvent.ON_EMAIL));
		assertEquals(2, emails.length());
		assertEquals("email", emails.getJSONObject(0).getString("type"));
		assertEquals("ann@example.com", emails.getJSONObject(0).getString("value"));
		assertEquals("bob@example.com", emails.getJSONObject(1).getString("value"));
	}

	@Test
	public void sendsTheIdThatPlayServicesAnswersAndUnbinds() throws Exception {
		Air air = new Air(new OblelinExtension());
		Application app = air.activity.getApplication();
		// The intent must carry the action and package the client binds with, or the shadow would
		// not hand over this binder.
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService("ad-42"));
		air.call("getAdvertisingId");
		JSONObject id = new JSONArray(air.event(OblelinEvent.ON_ADVERTISING_ID)).getJSONObject(0);
		assertEquals("AdId", id.getString("type"));
		assertEquals("ad-42", id.getString("value"));
		// A single unbound connection shows that the client unbinds once it has read the reply.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}
}
