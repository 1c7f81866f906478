package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv420jToRgb;

/**
 * Full-range YUV 4:2:0 to RGB, through jcodec's Yuv420jToRgb.
 */
public final class Yuv420JToRgb extends TransformScaler {
    public Yuv420JToRgb() {
        super(new Yuv420jToRgb());
    }
}
