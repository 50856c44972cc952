package com.meltanex.mobile.anti;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the app runs on the QEMU emulator or under TaintDroid's taint tracking.
 */
public class Utilities {
	// the emulator's known driver and property files
	private static final String[] QEMU_FILES = { "/dev/socket/qemud", "/dev/qemu_pipe",
			"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props" };

	public static boolean isQEmuEnvDetected(Context context) {
		for (String path : QEMU_FILES) {
			if (new File(path).exists())
				return true;
		}
		return "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
	}

	public static boolean isTaintTrackingDetected(Context context) {
		try {
			Class.forName("dalvik.system.Taint");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
