package com.uxcam.video.screen.codec.common.model;

/**
 * Pixel formats a Picture can hold; the names are jcodec's ColorSpace names, which Picture.create
 * relies on.
 */
public enum PixelFormat {
    RGB, YUV420, YUV420J, YUV422, YUV422_10, YUV444, YUV444_10, YUV422J, YUV444J
}
