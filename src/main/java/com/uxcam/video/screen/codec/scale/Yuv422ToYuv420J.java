package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv422pToYuv420j;

/**
 * YUV 4:2:2 to full-range YUV 4:2:0, through jcodec's Yuv422pToYuv420j; shift (2 for 10-bit) narrows the input.
 */
public final class Yuv422ToYuv420J extends TransformScaler {
    public Yuv422ToYuv420J(int shift) {
        super(new Yuv422pToYuv420j(0, shift));
    }
}
