package com.meltanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

public class NetworkBatteryTest extends AppTest {
	private static NetworkInfo network(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
	}

	// As a device may deliver it, the action is another String object than the constant;
	// Intent's constructor would intern it, so it is set on the field.
	private void connectivityChanged() {
		Intent intent = new Intent();
		ReflectionHelpers.setField(intent, "mAction", new String(ConnectivityManager.CONNECTIVITY_ACTION));
		activity.sendBroadcast(intent);
		idle();
	}

	@Test
	public void connectivityChangesReachTheGame() {
		launch();
		ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));

		connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI));
		connectivityChanged();
		assertTrue(CommonActivity.isNetworkConnected());

		connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		connectivityChanged();

		connectivity.setActiveNetworkInfo(null);
		connectivityChanged();
		assertFalse(CommonActivity.isNetworkConnected());

		assertEquals(java.util.Arrays.asList("nativeNetworkUpdate 1", "nativeNetworkUpdate 2",
				"nativeNetworkUpdate 0"), nativeCalls());
	}

	@Test
	public void batteryLevelFollowsBroadcastsOnlyWhileResumed() {
		launch();
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
		idle();
		assertEquals(57, CommonActivity.getPowerPercent());

		controller.pause();
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 12));
		idle();
		assertEquals(57, CommonActivity.getPowerPercent());
	}

	@Test
	public void wifiSignalNeedsABssid() {
		launch();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(info);
		ShadowWifiManager.setSignalLevelInPercent(0.75f);
		shadowOf(info).setBSSID(null);
		assertEquals(0, CommonActivity.getNetWorkSignal());

		shadowOf(info).setBSSID("02:00:00:00:00:01");
		shadowOf(info).setRssi(-60);
		assertEquals(3, CommonActivity.getNetWorkSignal());
	}
}
