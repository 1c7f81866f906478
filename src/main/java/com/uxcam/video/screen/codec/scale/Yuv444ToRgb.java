package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv444pToRgb;

/**
 * YUV 4:4:4 to RGB, through jcodec's Yuv444pToRgb; shift (2 for 10-bit) narrows the input.
 */
public final class Yuv444ToRgb extends TransformScaler {
    public Yuv444ToRgb(int shift) {
        super(new Yuv444pToRgb(shift, 0));
    }
}
