/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
