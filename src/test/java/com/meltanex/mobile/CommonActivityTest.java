package com.meltanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valdelix.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

public class CommonActivityTest extends AppTest {
	@Test
	public void payResultReachesTheBillingPlugin() {
		launch();
		for (String result : new String[] { "success", "fail", "cancel" }) {
			shadowOf(activity).callOnActivityResult(10, 0, new Intent().putExtra("pay_result", result));
		}
		assertEquals(3, ShadowLog.getLogsForTag("IAPUppay").size());
		for (int i = 0; i < 3; i++) {
			assertTrue(ShadowLog.getLogsForTag("IAPUppay").get(i).msg.startsWith("payResult " + i + " "));
		}
	}

	@Test
	public void exitAtOnceOrAfterTheDialog() {
		launch();
		CommonActivity.exitTip(0);
		assertEquals(Arrays.asList("nativeExitApp"), nativeCalls());

		CommonActivity.exitTip(1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit_app), shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertEquals(1, nativeCalls().size());

		CommonActivity.exitTip(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, nativeCalls().size());
	}

	@Test
	public void channelPageOpensTheBrowserThenExits() {
		launch();
		CommonActivity.openAppOrUrl("http://127.0.0.1/channel", 1, 0, 2);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/channel"), browser.getData());
		assertEquals(Arrays.asList("nativeExitApp"), nativeCalls());

		CommonActivity.openAppOrUrl("http://127.0.0.1/channel", 0, 0, 3);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, nativeCalls().size());
	}

	@Test
	public void helpLineDials() {
		launch();
		CommonActivity.callHelp("4006660000");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:4006660000"), call.getData());
	}

	@Test
	public void storagePathsAndFreeSpace() {
		launch();
		String root = Environment.getExternalStorageDirectory().getPath();
		assertEquals(root + "/meltanex/", CommonActivity.getCommonFilePath());
		assertEquals(root + "/tcy/temp/szgq_an.usl", CommonActivity.getCommonUslPath());
		ShadowStatFs.registerStats(root, 300000, 262144, 262144);
		assertEquals(1024f, CommonActivity.getAvailableExternalMemorySize(), 0f);

		launch(Environment.MEDIA_REMOVED);
		assertEquals("", CommonActivity.getCommonFilePath());
		assertEquals("", CommonActivity.getCommonUslPath());
	}

	@Test
	public void updateOnlyForANewerBuild() {
		launch();
		assertEquals(12, CommonActivity.getBuildNo());
		assertFalse(CommonActivity.ifUpdate(12));
		assertTrue(CommonActivity.ifUpdate(13));
		assertFalse(CommonActivity.ifUpdate(11));
	}
}
