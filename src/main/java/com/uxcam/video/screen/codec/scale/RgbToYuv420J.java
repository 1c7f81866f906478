package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.RgbToYuv420j;

/**
 * RGB to full-range YUV 4:2:0, through jcodec's RgbToYuv420j.
 */
public final class RgbToYuv420J extends TransformScaler {
    public RgbToYuv420J() {
        super(new RgbToYuv420j());
    }
}
