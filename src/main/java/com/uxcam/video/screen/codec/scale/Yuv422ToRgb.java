package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv422pToRgb;

/**
 * YUV 4:2:2 to RGB, through jcodec's Yuv422pToRgb; shift (2 for 10-bit) narrows the input.
 */
public final class Yuv422ToRgb extends TransformScaler {
    public Yuv422ToRgb(int shift) {
        super(new Yuv422pToRgb(shift, 0));
    }
}
