package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.RgbToYuv422p;

/**
 * RGB to YUV 4:2:2, through jcodec's RgbToYuv422p; shift (2 for 10-bit) widens the output.
 */
public final class RgbToYuv422 extends TransformScaler {
    public RgbToYuv422(int shift) {
        super(new RgbToYuv422p(shift, 0));
    }
}
