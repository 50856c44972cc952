package com.meltanex.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import io.sigpipe.jbsdiff.Diff;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

public class PatchTest extends AppTest {
	private File file(String name, String text) throws Exception {
		File file = new File(activity.getCacheDir(), name);
		if (text != null)
			Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void patchBuildsTheNewPackageAndTellsTheGame() throws Exception {
		launch();
		File old = file("old.apk", "card game build 12, with the old rules");
		File target = file("target.apk", "card game build 13, with the new rules and more");
		File patch = file("update.patch", null);
		FileOutputStream out = new FileOutputStream(patch);
		Diff.diff(Files.readAllBytes(old.toPath()), Files.readAllBytes(target.toPath()), out);
		out.close();
		File result = file("new.apk", null);

		CommonActivity.patch(old.getPath(), result.getPath(), file("absent.patch", null).getPath());
		assertEquals("onPatchFinishedNotify -1 ", nativeCalls().get(0));
		assertFalse(result.exists());

		CommonActivity.patch(old.getPath(), result.getPath(), patch.getPath());
		assertArrayEquals(Files.readAllBytes(target.toPath()), Files.readAllBytes(result.toPath()));
		assertEquals("onPatchFinishedNotify 0 " + result.getPath(), nativeCalls().get(1));
	}

	@Test
	public void copyOldPackageCopiesTheInstalledApkOnlyWhenItCan() throws Exception {
		launch();
		File installed = file("installed.apk", "installed package bytes");
		ApplicationInfo app = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
		app.publicSourceDir = installed.getPath();
		File copy = file("copy.apk", null);

		assertTrue(CommonActivity.onCopyOldPackage(copy.getPath()));
		assertArrayEquals(Files.readAllBytes(installed.toPath()), Files.readAllBytes(copy.toPath()));
		assertFalse(CommonActivity.onCopyOldPackage(""));
		installed.delete();
		assertFalse(CommonActivity.onCopyOldPackage(copy.getPath()));
		app.flags |= ApplicationInfo.FLAG_SYSTEM;
		assertTrue(CommonActivity.isSystemPackage());
		assertFalse(CommonActivity.onCopyOldPackage(copy.getPath()));
	}

	@Test
	public void renameAndExistsOnPresentAndMissingFiles() throws Exception {
		launch();
		File from = file("a.apk", "bytes");
		File to = file("b.apk", null);

		assertTrue(CommonActivity.IsFileExists(from.getPath()));
		assertTrue(CommonActivity.rename(from.getPath(), to.getPath()));
		assertFalse(CommonActivity.IsFileExists(from.getPath()));
		assertTrue(CommonActivity.IsFileExists(to.getPath()));
		assertFalse(CommonActivity.rename(from.getPath(), to.getPath()));
		assertFalse(CommonActivity.IsFileExists(""));
	}

	@Test
	public void installRefusesMissingUnreadableAndForeignApks() throws Exception {
		launch();
		assertFalse(CommonActivity.initallApk(file("missing.apk", null).getPath()));
		File apk = file("other.apk", "not an apk");
		assertFalse(CommonActivity.initallApk(apk.getPath()));

		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		packages.getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[] { new Signature("3082") };
		PackageInfo foreign = new PackageInfo();
		foreign.packageName = activity.getPackageName();
		foreign.signatures = new Signature[] { new Signature("a1b2") };
		packages.setPackageArchiveInfo(apk.getPath(), foreign);
		assertFalse(CommonActivity.initallApk(apk.getPath()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
