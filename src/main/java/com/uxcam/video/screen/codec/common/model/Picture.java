package com.uxcam.video.screen.codec.common.model;

import org.jcodec.common.model.ColorSpace;

/**
 * A picture held as jcodec's Picture, so that the scalers can hand it to jcodec's transforms.
 */
public class Picture extends org.jcodec.common.model.Picture {
    private Picture(org.jcodec.common.model.Picture picture) {
        super(picture);
    }

    /**
     * Allocates zeroed planes sized for the format.
     */
    public static Picture create(int width, int height, PixelFormat format) {
        return new Picture(create(width, height, ColorSpace.valueOf(format.name())));
    }
}
