/*
 * Checks that BitmapTextureSource copies a bitmap's pixels when made. It also checks that
 * onLoadBitmap, under either overload and from a deepCopy, returns those pixels as an ARGB_8888
 * bitmap whatever config is asked for. ParseTestReset.reset runs after each test.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;

import com.parse.ParseTestReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapTextureSourceTest {
    @After
    public void resetParse() {
        ParseTestReset.reset();
    }

    private static void assertPixels(int[] expected, Bitmap bitmap) {
        assertEquals(Config.ARGB_8888, bitmap.getConfig());
        int[] pixels = new int[expected.length];
        // Stride 4 over a 4x3 area reads the whole bitmap row by row, so index i is pixel (i % 4,
        // i / 4).
        bitmap.getPixels(pixels, 0, 4, 0, 0, 4, 3);
        for (int i = 0; i < expected.length; i++) {
            assertEquals("pixel " + i, expected[i], pixels[i]);
        }
    }

    @Test
    public void copiesThePixelsWhenMadeAndGivesThemBackAsArgb8888() {
        int[] colors = new int[12];
        for (int i = 0; i < 12; i++) {
            // Every pixel differs and is opaque. Red runs 0 to 220, green 255 down to 35 and blue
            // 0 to 11, so pixel 11 is (220, 35, 11).
            colors[i] = Color.argb(255, i * 20, 255 - i * 20, i);
        }
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Config.ARGB_8888);
        bitmap.setPixels(colors, 0, 4, 0, 0, 4, 3);
        BitmapTextureSource source = new BitmapTextureSource(bitmap);
        // Changing the bitmap after construction must not show in the loaded pixels, which proves
        // the copy is taken when the source is made.
        bitmap.setPixel(0, 0, Color.BLACK);

        // RGB_565 and ALPHA_8 would lose colour bits, so exact ARGB_8888 matches show the
        // requested config has no effect.
        assertPixels(colors, source.onLoadBitmap(Config.RGB_565));
        assertPixels(colors, source.onLoadBitmap(Config.ALPHA_8, false));
        IBitmapTextureAtlasSource copy = source.deepCopy();
        assertNotSame(source, copy);
        assertPixels(colors, copy.onLoadBitmap(Config.ARGB_8888));
    }
}
