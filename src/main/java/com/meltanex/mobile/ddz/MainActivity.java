/*
 * Hosts the game activity, keeps a static reference to the live instance, and gives the plugin
 * layer this activity and the shared GL view. When a returning activity sends data, its pay_result
 * text becomes a numeric code and message for IAPUppay.
 */
package com.meltanex.mobile.ddz;

import android.content.Intent;
import android.os.Bundle;

import com.meltanex.mobile.CommonActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.IAPUppay;
import org.cocos2dx.plugin.PluginWrapper;

public class MainActivity extends CommonActivity {
	public static MainActivity s_Instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_Instance = this;
		PluginWrapper.init(this);
		PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored, so nothing reaches IAPUppay.
		if (data != null) {
			/*
			 * 支付控件返回字符串:success、fail、cancel
			 */
			int ret = 0; // success
			String msg = "";
			
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "\u05a7\ufffd\ufffd\ufffd\u0279\ufffd\ufffd\ufffd";
				ret = 0;
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "\u05a7\ufffd\ufffd\u02a7\ufffd\u0723\ufffd";
				ret = 1;
			} else if (str.equalsIgnoreCase("cancel")) {
				// Any other pay_result leaves ret at 0 and msg empty, so it is reported with the
				// success code.
				msg = "\ufffd\u00fb\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\u05a7\ufffd\ufffd\ufffd\ufffd";
				ret = 2;
			}
			
			IAPUppay.payResult(ret, msg);
		}
	}
	
}
