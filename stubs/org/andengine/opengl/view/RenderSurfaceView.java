/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

/**
 * The game's view; with no renderer it draws nothing.
 */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}
}
