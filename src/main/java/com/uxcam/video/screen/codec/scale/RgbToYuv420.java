package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.RgbToYuv420p;

/**
 * RGB to YUV 4:2:0, through jcodec's RgbToYuv420p.
 */
public final class RgbToYuv420 extends TransformScaler {
    public RgbToYuv420() {
        super(new RgbToYuv420p(0, 0));
    }
}
