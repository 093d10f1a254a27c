/*
 * Loads ApplicationExtension through Air and checks its window, permission, navigation and
 * screen-state functions against Robolectric's shadows. Each test gets a fresh activity whose
 * focused view is the one Air set as content. The display modes and navigation events act on that
 * view.
 */
package com.elsarix.extension.application;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;

import example.Air;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationExtensionTest {
	private Air air;
	private Window window;

	@Before
	public void load() {
		air = new Air(new ApplicationExtension());
		window = air.activity.getWindow();
	}

	@Test
	public void statusBarColourIsRefusedWhileUnlicensed() {
		// The flags and status bar colour are recorded first, so the test can prove that a refused
		// call changes neither.
		int flags = window.getAttributes().flags;
		int colour = window.getStatusBarColor();
		assertFalse(air.call("setStatusBarColour", 0xFF0000).getAsBool());
		assertEquals(flags, window.getAttributes().flags);
		assertEquals(colour, window.getStatusBarColor());
	}

	@Test
	public void setsEachDisplayMode() {
		air.call("setDisplayMode", "fullscreen");
		// Masking with both flags checks that each mode sets one flag and clears the other;
		// immersive clears both and sets sticky immersive on the focused view.
		assertEquals(FLAG_FULLSCREEN, window.getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));
		air.call("setDisplayMode", "normal");
		assertEquals(FLAG_FORCE_NOT_FULLSCREEN, window.getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));
		air.call("setDisplayMode", "immersive");
		assertEquals(0, window.getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));
		assertTrue((window.getCurrentFocus().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		air.call("setDisplayMode", "ui:navigation:lowprofile");
		// Low profile replaces the view's flags outright, so the earlier immersive sticky flag is
		// gone.
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, window.getCurrentFocus().getSystemUiVisibility());
	}

	@Test
	public void accessFollowsThePermissionAndItsRequest() {
		assertEquals("not_determined", air.call("authorisationStatus").getAsString());
		// Telling the package manager that a rationale should be shown turns the status to
		// "should_explain".
		shadowOf(air.activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
		assertEquals("should_explain", air.call("authorisationStatus").getAsString());
		assertFalse(air.call("hasAccess").getAsBool());
		// The request answers true and asks for the phone-state permission alone; granting it then
		// changes both the status and the access.
		assertTrue(air.call("requestAccess").getAsBool());
		assertArrayEquals(new String[] { READ_PHONE_STATE }, shadowOf(air.activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(air.activity.getApplication()).grantPermissions(READ_PHONE_STATE);
		assertEquals("authorised", air.call("authorisationStatus").getAsString());
		assertTrue(air.call("hasAccess").getAsBool());
	}

	@Test
	public void sendsTheNavigationChange() throws Exception {
		window.getCurrentFocus().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		assertEquals("ui:navigation:hide", air.event("ui:navigation:changed"));
		// Full screen set alongside low profile still reports low profile.
		window.getCurrentFocus().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertEquals("ui:navigation:lowprofile", air.event("ui:navigation:changed"));
	}

	@Test
	public void deactivateCodeIsHomeOrLockAsTheScreenIsOnOrOff() {
		assertEquals("home", air.call("getDeactivateCode").getAsString());
		// A power manager that is not interactive turns the code to "lock".
		shadowOf((PowerManager) air.activity.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		assertEquals("lock", air.call("getDeactivateCode").getAsString());
	}

	@Test
	public void disposeUnregistersTheScreenReceiver() {
		// The screen-off receiver is registered when the context is made and is gone after
		// dispose.
		Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
		assertTrue(shadowOf(air.activity.getApplication()).hasReceiverForIntent(screenOff));
		air.context.dispose();
		assertFalse(shadowOf(air.activity.getApplication()).hasReceiverForIntent(screenOff));
	}
}
