/*
 * Stand-in for the push service SDK, which is not part of this repository. No push server can be
 * reached here, so every registration fails.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	public static void registerPush(Context context, XGIOperateCallback callback) {
		callback.onFail(null, -1, "no push server can be reached here");
	}
}
