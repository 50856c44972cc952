/*
 * Stand-in for the cocos2d-x engine's Java activity, which is not part of this repository. It
 * shows the view that onCreateView() makes and runs GL-thread tasks at once, since no engine
 * renders here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(onCreateView());
		setContentView(frameLayout);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		// Runs on the calling thread, where cocos2d-x queues it onto the GL thread.
		runnable.run();
	}
}
