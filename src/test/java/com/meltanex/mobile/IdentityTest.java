package com.meltanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

public class IdentityTest extends AppTest {
	@Test
	public void identityComesFromTelephonyWifiAndSettings() {
		launch();
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("860000000000011");
		telephony.setDeviceId(1, "860000000000029");
		telephony.setSubscriberId("460001234567890");
		telephony.setSimSerialNumber("89860012345678901234");
		telephony.setLine1Number("13800138000");
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:1a:2b:3c:4d:5e");
		shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		ContentResolver resolver = activity.getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "secure0a1b2c3d");
		Settings.System.putString(resolver, "android_id", "system4e5f6a7b");

		assertEquals("860000000000011", CommonActivity.getImei());
		assertEquals("860000000000011", CommonActivity.getDeviceId_2());
		assertEquals("860000000000029", CommonActivity.getImeiSY());
		assertEquals("460001234567890", CommonActivity.getImsi());
		assertEquals("89860012345678901234", CommonActivity.getSimSerialNumber());
		assertEquals("13800138000", CommonActivity.getLine1Number());
		assertEquals(1, CommonActivity.getIsSimCardSupported());
		assertEquals("02:1a:2b:3c:4d:5e", CommonActivity.getMacAddess());
		assertEquals("secure0a1b2c3d", CommonActivity.getSystemId());
		assertEquals("system4e5f6a7b", CommonActivity.getSystemIdSY());

		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(0, CommonActivity.getIsSimCardSupported());
	}

	@Test
	public void channelParametersComeFromManifestMetaData() {
		launch();
		assertEquals("meltanex_ddz_key", CommonActivity.getUMENG_APPKEY());
		assertEquals(3, CommonActivity.getUMENG_ID());
		assertEquals("meltanex_channel", CommonActivity.getUMENG_CHANNEL());

		new MyPay(activity).logEvent("pay_click");
		assertEquals("pay_click", ShadowLog.getLogsForTag("onActivityResult").get(0).msg);
	}
}
