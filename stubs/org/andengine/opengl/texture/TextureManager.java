/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.texture;

/**
 * Would upload textures; with no renderer there is nothing to upload.
 */
public class TextureManager {
}
