/*
 * Stand-in for the Xiaomi game-center SDK's screen orientation (see MiCommplatform).
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
	horizontal, vertical
}
