/*
 * Receives, for each decoded frame, whether the visible image showed a face.
 */
package com.syrirex.doublecam.decode;

public interface AliveDetectInterface {
    void updateFace(boolean hasFace);
}
