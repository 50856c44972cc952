/*
 * Asks ActivityManager whether an automated monkey is currently driving the user interface.
 */
package com.meltanex.mobile.anti;

import android.app.ActivityManager;

public class FindMonkey {
	
	// check monkey
		public static boolean isUserAMonkey(){
			return ActivityManager.isUserAMonkey();
		}
}
