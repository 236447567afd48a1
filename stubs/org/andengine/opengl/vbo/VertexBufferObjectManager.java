/* Stand-in for AndEngine (not served by any registry here): only the members the project calls. */
package org.andengine.opengl.vbo;

/**
 * Would hold the GL buffers; with no renderer there are none.
 */
public class VertexBufferObjectManager {
}
