package com.meltanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.valdelix.R;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTest {
	@Test
	public void startsWithStorageOverlayVersionPayIdsAndPush() {
		launch();

		File dir = new File(Environment.getExternalStorageDirectory(), "meltanex");
		assertTrue(new File(dir, "ddz.usl").isFile());
		assertTrue(new File(dir, "temp").isDirectory());
		View overlay = activity.findViewById(R.id.my_Layout);
		assertEquals(View.GONE, overlay.getVisibility());
		assertFalse(CommonActivity.s_Instance.findViewById(R.id.my_Webview).isShown());
		assertEquals("1.1.2", CommonActivity.getVersionName());
		assertEquals("2002", CommonActivity.getAppClientId());
		assertEquals("1001", CommonActivity.getClientChannelId());
		assertTrue(ShadowLog.getLogsForTag("TPush").get(0).msg.startsWith("+++ register push fail"));
		assertSame(activity, ReflectionHelpers.getStaticField(PluginWrapper.class, "sContext"));
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				ReflectionHelpers.getStaticField(PluginWrapper.class, "sGLSurfaceView"));
	}
}
