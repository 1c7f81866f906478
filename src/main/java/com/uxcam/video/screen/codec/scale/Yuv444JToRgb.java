package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv444jToRgb;

/**
 * Full-range YUV 4:4:4 to RGB, through jcodec's Yuv444jToRgb.
 */
public final class Yuv444JToRgb extends TransformScaler {
    public Yuv444JToRgb() {
        super(new Yuv444jToRgb());
    }
}
