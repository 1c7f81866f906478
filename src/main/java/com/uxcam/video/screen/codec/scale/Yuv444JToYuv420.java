package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv444jToYuv420p;

/**
 * Full-range YUV 4:4:4 to YUV 4:2:0, through jcodec's Yuv444jToYuv420p.
 */
public final class Yuv444JToYuv420 extends TransformScaler {
    public Yuv444JToYuv420() {
        super(new Yuv444jToYuv420p());
    }
}
