package com.meltanex.mobile;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the device's identifiers for native code: Wi-Fi MAC, SIM and phone ids, and Android ids.
 */
public class MyIdentification {
	private Context m_Context = null;
	private TelephonyManager m_Telephony = null;

	public MyIdentification(Context c) {
		m_Context = c;
		m_Telephony = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// MAC地址
	public String getMacAddess() {
		WifiManager wifi = (WifiManager) m_Context.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	// SIM卡序列号
	public String getSimSerialNumber() {
		return m_Telephony.getSimSerialNumber();
	}

	// 是否支持SIM卡: 1 when the SIM is ready, else 0
	public int isSimCardSupported() {
		return m_Telephony.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
	}

	// IMEI
	public String getDeviceId() {
		return m_Telephony.getDeviceId();
	}

	// IMSI
	public String getImsi() {
		return m_Telephony.getSubscriberId();
	}

	// 双卡IMEI: the IMEI of the second SIM slot
	public String getImeiSY() {
		return m_Telephony.getDeviceId(1);
	}

	// 手机号码
	public String getLine1Number() {
		return m_Telephony.getLine1Number();
	}

	// 设备ID
	public String getAndroidId() {
		return Settings.Secure.getString(m_Context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// the ANDROID_ID kept in Settings.System
	@SuppressWarnings("deprecation")
	public String getAndroidIdSY() {
		return Settings.System.getString(m_Context.getContentResolver(), Settings.System.ANDROID_ID);
	}
}
