package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv422jToRgb;

/**
 * Full-range YUV 4:2:2 to RGB, through jcodec's Yuv422jToRgb.
 */
public final class Yuv422JToRgb extends TransformScaler {
    public Yuv422JToRgb() {
        super(new Yuv422jToRgb());
    }
}
