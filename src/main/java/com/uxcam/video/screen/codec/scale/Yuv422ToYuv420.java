package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv422pToYuv420p;

/**
 * YUV 4:2:2 to YUV 4:2:0, through jcodec's Yuv422pToYuv420p; shift (2 for 10-bit) narrows the input.
 */
public final class Yuv422ToYuv420 extends TransformScaler {
    public Yuv422ToYuv420(int shift) {
        super(new Yuv422pToYuv420p(0, shift));
    }
}
