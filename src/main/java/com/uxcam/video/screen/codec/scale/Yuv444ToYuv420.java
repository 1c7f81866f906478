package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv444pToYuv420p;

/**
 * YUV 4:4:4 to YUV 4:2:0, through jcodec's Yuv444pToYuv420p; shift (2 for 10-bit) narrows the input.
 */
public final class Yuv444ToYuv420 extends TransformScaler {
    public Yuv444ToYuv420(int shift) {
        super(new Yuv444pToYuv420p(0, shift));
    }
}
