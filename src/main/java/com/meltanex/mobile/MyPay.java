package com.meltanex.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class MyPay {
	private String m_ClientChannelId   = null;
	private String m_AppClientId  = null; 	
	
	private Context m_Context = null;
	/**
	 * getInt returns 0 for a missing key, so an absent id becomes "0". If the package lookup
	 * fails, both ids stay null.
	 */
	public MyPay(Context c) {
		m_Context = c;		
        ApplicationInfo appi;
		try {
			appi = m_Context.getPackageManager()
			        .getApplicationInfo(m_Context.getPackageName(),
			                PackageManager.GET_META_DATA);
			Bundle bundle = appi.metaData;
			m_ClientChannelId = String.valueOf(bundle.getInt("client_channel_id"));
			m_AppClientId = String.valueOf(bundle.getInt("app_client_id"));
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
	public String getAppClientId(){
		return m_AppClientId;
	}
	public String getClientChannelId(){
		return m_ClientChannelId;
	}
	public void logEvent(String eventId){
		Log.i("onActivityResult",eventId);
	}
}
