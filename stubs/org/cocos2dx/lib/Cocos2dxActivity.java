/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib), which is not part of this tree:
 * just enough to host the game's GL view. It shows the view that onCreateView() returns and gives
 * it focus, so that the view gets the keys. No engine, renderer or native library is started.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = onCreateView();
		// Sole content here; cocos2d-x wraps it with a text field in a layout.
		setContentView(mGLSurfaceView);
		mGLSurfaceView.requestFocus();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
