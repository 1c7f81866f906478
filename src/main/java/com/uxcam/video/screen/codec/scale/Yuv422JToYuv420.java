package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv422jToYuv420p;

/**
 * Full-range YUV 4:2:2 to YUV 4:2:0, through jcodec's Yuv422jToYuv420p.
 */
public final class Yuv422JToYuv420 extends TransformScaler {
    public Yuv422JToYuv420() {
        super(new Yuv422jToYuv420p());
    }
}
