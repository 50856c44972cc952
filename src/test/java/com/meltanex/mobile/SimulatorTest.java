package com.meltanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;

import com.meltanex.mobile.anti.FindMonkey;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.robolectric.shadows.ShadowBuild;

public class SimulatorTest extends AppTest {
	@Test
	public void emulatorHardwareAndTaintTrackingAreDetected() throws Exception {
		launch();
		assertFalse(CommonActivity.isSimulator());

		ShadowBuild.setHardware("goldfish");
		assertTrue(CommonActivity.isSimulator());
		ShadowBuild.reset();

		// TaintDroid's class, put where the app's class loader finds it
		ClassWriter taint = new ClassWriter(0);
		taint.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "dalvik/system/Taint", null, "java/lang/Object", null);
		File classes = new File(getClass().getResource("/robolectric.properties").toURI()).getParentFile();
		File classFile = new File(classes, "dalvik/system/Taint.class");
		classFile.getParentFile().mkdirs();
		Files.write(classFile.toPath(), taint.toByteArray());
		try {
			assertTrue(CommonActivity.isSimulator());
		} finally {
			classFile.delete();
		}
	}

	@Test
	public void monkeyCheckAnswersWhatTheHostSays() {
		assertEquals(ActivityManager.isUserAMonkey(), FindMonkey.isUserAMonkey());
	}
}
