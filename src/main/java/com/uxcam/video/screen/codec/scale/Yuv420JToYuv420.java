package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv420jToYuv420;

/**
 * Full-range YUV 4:2:0 to YUV 4:2:0, through jcodec's Yuv420jToYuv420.
 */
public final class Yuv420JToYuv420 extends TransformScaler {
    public Yuv420JToYuv420() {
        super(new Yuv420jToYuv420());
    }
}
