package com.meltanex.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valdelix.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class UpdateManagerTest extends AppTest {
	private final byte[] apk = new byte[5000];
	private final CountDownLatch release = new CountDownLatch(1);
	private HttpServer server;

	// serves the apk; /slow sends its first half, then waits for release
	private String serve() throws IOException {
		Arrays.fill(apk, (byte) 7);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().equals("/missing")) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				exchange.sendResponseHeaders(200, apk.length);
				OutputStream out = exchange.getResponseBody();
				out.write(apk, 0, apk.length / 2);
				out.flush();
				try {
					if (exchange.getRequestURI().getPath().equals("/slow"))
						release.await();
					out.write(apk, apk.length / 2, apk.length - apk.length / 2);
				} catch (Exception e) {
				}
				exchange.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	// answers the update question and returns the dialog that follows, if any
	private AlertDialog askUpdate(String url, int button) {
		CommonActivity.updateApk(url, 13);
		idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.weakness_update_conent), shadowOf(ask).getMessage());
		ask.getButton(button).performClick();
		idle();
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		return next == ask ? null : next;
	}

	// lets the download thread run until the dialog closes, for five seconds at most
	private static void waitForDownload(AlertDialog download) throws InterruptedException {
		for (int i = 0; i < 250 && download.isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	// Robolectric cannot read an apk's signatures, so the download's are registered as this app's.
	private File launchWithSignedDownload() {
		launch();
		File file = new File(CommonActivity.getCommonFilePath() + "temp/update.apk");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		PackageInfo archive = new PackageInfo();
		archive.packageName = activity.getPackageName();
		archive.signatures = new Signature[] { new Signature("3082") };
		packages.setPackageArchiveInfo(file.getPath(), archive);
		packages.getInternalMutablePackageInfo(activity.getPackageName()).signatures = archive.signatures;
		return file;
	}

	@Test
	public void downloadsTheApkAndHandsItToTheInstallerThenTheNextStartRemovesIt() throws Exception {
		String url = serve() + "/ddz.apk";
		File file = launchWithSignedDownload();

		AlertDialog download = askUpdate(url, AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.app_downloading), shadowOf(download).getTitle());
		waitForDownload(download);

		assertFalse(download.isShowing());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		ProgressBar bar = (ProgressBar) download.findViewById(R.id.progress);
		assertEquals(apk.length, bar.getMax());
		assertEquals(apk.length, bar.getProgress());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		launch();
		assertFalse(file.exists());
	}

	@Test
	public void notUpdateCancelAndAFailedDownloadInstallNothing() throws Exception {
		String base = serve();
		launchWithSignedDownload();

		assertNull(askUpdate(base + "/ddz.apk", AlertDialog.BUTTON_NEGATIVE));

		AlertDialog download = askUpdate(base + "/slow", AlertDialog.BUTTON_POSITIVE);
		download.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(download.isShowing());
		release.countDown();
		Thread.sleep(500);
		idle();

		download = askUpdate(base + "/missing", AlertDialog.BUTTON_POSITIVE);
		waitForDownload(download);
		assertFalse(download.isShowing());

		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
