/*
 * Stand-in for the plugin framework's UnionPay billing plugin, which is not part of this
 * repository. It only reports the pay result that it receives; nothing is paid here.
 */
package org.cocos2dx.plugin;

import android.util.Log;

public class IAPUppay {
	public static void payResult(int ret, String msg) {
		Log.i("IAPUppay", "payResult " + ret + " " + msg);
	}
}
