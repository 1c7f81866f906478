package com.uxcam.video.screen.codec.scale;

import org.jcodec.scale.Yuv420pToRgb;

/**
 * YUV 4:2:0 to RGB, through jcodec's Yuv420pToRgb.
 */
public final class Yuv420ToRgb extends TransformScaler {
    public Yuv420ToRgb() {
        super(new Yuv420pToRgb(0, 0));
    }
}
