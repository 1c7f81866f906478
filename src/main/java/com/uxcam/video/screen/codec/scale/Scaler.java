package com.uxcam.video.screen.codec.scale;

import com.uxcam.video.screen.codec.common.model.Picture;

/**
 * Converts a picture into a target picture of another pixel format. An RGB picture holds three
 * samples a pixel in plane 0: jcodec reads them as R, G, B but writes them as B, G, R.
 */
public interface Scaler {
    void scale(Picture source, Picture target);
}
