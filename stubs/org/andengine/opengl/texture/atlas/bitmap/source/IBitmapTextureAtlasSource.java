/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

public interface IBitmapTextureAtlasSource {
	Bitmap onLoadBitmap(Config pBitmapConfig);

	Bitmap onLoadBitmap(Config pBitmapConfig, boolean pPremultiplied);

	IBitmapTextureAtlasSource deepCopy();
}
