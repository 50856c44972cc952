package com.meltanex.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.valdelix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Full update: asks the user, downloads the new apk into temp/ under getCommonFilePath() with a
 * progress dialog, and hands it to CommonActivity.initallApk.
 */
public class UpdateManager {
	private static final String APK_NAME = "update.apk"; // 下载的apk文件名
	private Context m_Context = null;
	private String m_ApkUrl = "";
	private Dialog m_DownloadDialog = null;
	private ProgressBar m_Progress = null;
	private volatile boolean m_Cancel = false; // 取消下载
	private Handler m_Handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context c) {
		m_Context = c;
	}

	/**
	 * The fixed download file, or null when external storage is not writable.
	 */
	private File getApkFile() {
		String dir = CommonActivity.getCommonFilePath();
		return dir.isEmpty() ? null : new File(dir + "temp/" + APK_NAME);
	}

	// 删除上次更新留下的apk
	public void deleteFile() {
		File apk = getApkFile();
		if (apk != null && apk.exists()) {
			apk.delete();
		}
	}

	// 检测更新对话框
	public void checkUpdateInfo(String url) {
		m_ApkUrl = url;
		new AlertDialog.Builder(m_Context).
			setTitle(R.string.update_title).
			setMessage(R.string.weakness_update_conent).
			setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					showDownloadDialog();
				}
			}).
			setNegativeButton(R.string.not_update, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
	}

	// 下载进度对话框
	private void showDownloadDialog() {
		View v = LayoutInflater.from(m_Context).inflate(R.layout.progress, null);
		m_Progress = (ProgressBar) v.findViewById(R.id.progress);
		m_DownloadDialog = new AlertDialog.Builder(m_Context).
			setTitle(R.string.app_downloading).
			setView(v).
			setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					m_Cancel = true;
				}
			}).create();
		m_DownloadDialog.show();
		m_Cancel = false;
		new Thread(m_DownloadApk).start();
	}

	// 下载线程: the bar follows the bytes read; only a whole download is installed
	private Runnable m_DownloadApk = new Runnable() {
		public void run() {
			final File apk = getApkFile();
			boolean done = false;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(m_ApkUrl).openConnection();
				m_Progress.setMax(conn.getContentLength());
				is = conn.getInputStream();
				fos = new FileOutputStream(apk);
				byte[] buf = new byte[1024];
				int count = 0;
				int numread;
				while (!m_Cancel && (numread = is.read(buf)) != -1) {
					fos.write(buf, 0, numread);
					count += numread;
					m_Progress.setProgress(count);
				}
				fos.close();
				is.close();
				done = !m_Cancel;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// After a failed read or write this frees the connection's stream and the file.
				try {
					if (is != null)
						is.close();
					if (fos != null)
						fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			final boolean install = done;
			m_Handler.post(new Runnable() {
				public void run() {
					m_DownloadDialog.dismiss();
					if (install) {
						CommonActivity.initallApk(apk.getPath());
					}
				}
			});
		}
	};
}
