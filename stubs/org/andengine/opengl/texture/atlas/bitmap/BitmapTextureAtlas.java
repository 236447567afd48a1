/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

/**
 * Texture memory that regions are cut from; with no renderer, load() has nothing to upload.
 */
public class BitmapTextureAtlas {
	/**
	 * Size is ignored, so regions are never bounds-checked.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
	}

	public void load() {
	}
}
