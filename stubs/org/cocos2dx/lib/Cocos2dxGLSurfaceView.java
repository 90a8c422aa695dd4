/*
 * Stand-in for the cocos2d-x engine's GL view (org.cocos2dx.lib): a plain GLSurfaceView, focusable
 * so that it gets the back key. No renderer is set.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
}
