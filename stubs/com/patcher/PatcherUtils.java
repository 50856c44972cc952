/*
 * Stand-in for the native bsdiff patch library, which is not part of this repository. It hands
 * the patch on to jbsdiff.
 */
package com.patcher;

import java.io.File;

import io.sigpipe.jbsdiff.ui.FileUI;

public class PatcherUtils {
	/**
	 * Applies the bsdiff patch at patchPath to oldPath and writes the result to newPath. Returns 0
	 * on success and throws when the patch cannot be applied.
	 */
	public static int patcher(String oldPath, String newPath, String patchPath) throws Exception {
		FileUI.patch(new File(oldPath), new File(newPath), new File(patchPath));
		return 0;
	}
}
