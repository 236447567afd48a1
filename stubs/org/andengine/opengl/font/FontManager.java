/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.font;

/**
 * Would keep fonts' glyph textures; with no renderer there are none.
 */
public class FontManager {
}
