package com.meltanex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.meltanex.mobile.ddz.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the host does, then reads what the native stand-in was told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	protected MainActivity launch(String storageState) {
		ShadowEnvironment.setExternalStorageState(storageState);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	protected MainActivity launch() {
		return launch(Environment.MEDIA_MOUNTED);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// one line a call that reached the native side
	protected static List<String> nativeCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libgame")) {
			calls.add(item.msg);
		}
		return calls;
	}
}
