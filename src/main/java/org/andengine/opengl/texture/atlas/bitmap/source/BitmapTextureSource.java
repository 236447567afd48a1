/*
 * Copies a bitmap's pixels into an int array once, at construction, then rebuilds ARGB_8888
 * bitmaps from that array for each load and for deep copies.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class BitmapTextureSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {


	/**
	 * Row-major pixels indexed x + y * width; in a 4-wide image, pixel (2,1) sits at index 6.
	 */
	private final int[] mColors;

	public BitmapTextureSource(Bitmap bmp){
		super(0,0,bmp.getWidth(), bmp.getHeight());
		this.mColors = new int[this.mTextureWidth * this.mTextureHeight];

		for(int y = 0; y < this.mTextureHeight; y++)
			for(int x = 0; x < this.mTextureWidth; x++)
				this.mColors[x + y * this.mTextureWidth] = bmp.getPixel(x, y);
	}

	@Override
	public Bitmap onLoadBitmap(final Config pBitmapConfig, final boolean pPremultiplied) {
		// Returns ARGB_8888 whatever config is requested.
		return Bitmap.createBitmap(this.mColors, this.mTextureWidth, this.mTextureHeight, Config.ARGB_8888);
	}

	@Override
	public Bitmap onLoadBitmap(final Config pBitmapConfig) {
		return Bitmap.createBitmap(this.mColors, this.mTextureWidth, this.mTextureHeight, Config.ARGB_8888);

	}

	@Override
	public IBitmapTextureAtlasSource deepCopy() {
		// Building a new bitmap gives the copy its own pixel array.
		return new BitmapTextureSource(Bitmap.createBitmap(this.mColors, this.mTextureWidth, this.mTextureHeight, Config.ARGB_8888));
	}

}
