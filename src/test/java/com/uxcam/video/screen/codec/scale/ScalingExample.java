/*
 * Converts a uniform RGB picture to YUV 4:2:0 and back, printing the planes. It checks that the
 * round trip lands within 2 of each input sample, and that the registry returns null for RGB to
 * YUV 4:4:4.
 */
package com.uxcam.video.screen.codec.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.uxcam.video.screen.codec.common.model.Picture;
import com.uxcam.video.screen.codec.common.model.PixelFormat;

import java.util.Arrays;

import org.junit.Test;

/**
 * README example: RGB to YUV 4:2:0 and back through the registry, and a pair it lacks.
 */
public class ScalingExample {
    @Test
    public void convertsRgbToYuv420AndBack() {
        Picture rgb = Picture.create(4, 2, PixelFormat.RGB);
        int[] pixels = rgb.getPlaneData(0);
        // RGB keeps three samples per pixel in plane 0, so the loop steps by 3 over the 24 samples
        // of the 8 pixels.
        for (int i = 0; i < pixels.length; i += 3) {
            pixels[i] = 200;
            pixels[i + 1] = 100;
            pixels[i + 2] = 50;
        }
        Picture yuv = Picture.create(4, 2, PixelFormat.YUV420);
        ScalerRegistry.getScaler(PixelFormat.RGB, PixelFormat.YUV420).scale(rgb, yuv);
        Picture back = Picture.create(4, 2, PixelFormat.RGB);
        ScalerRegistry.getScaler(PixelFormat.YUV420, PixelFormat.RGB).scale(yuv, back);
        for (int i = 0; i < 3; i++) {
            System.out.println("YUV420 plane " + i + ": " + Arrays.toString(yuv.getPlaneData(i)));
        }
        System.out.println("RGB back: " + Arrays.toString(back.getPlaneData(0)));

        // Every pixel has the same colour, so all eight luma samples come out equal.
        assertArrayEquals(new int[] {123, 123, 123, 123, 123, 123, 123, 123}, yuv.getPlaneData(0));
        // jcodec reads RGB pixels as R, G, B but writes them back as B, G, R.
        for (int i = 0; i < pixels.length; i += 3) {
            // A delta of 2 absorbs rounding through YUV and the shared 4:2:0 chroma.
            assertEquals(pixels[i + 2], back.getPlaneData(0)[i], 2);
            assertEquals(pixels[i + 1], back.getPlaneData(0)[i + 1], 2);
            assertEquals(pixels[i], back.getPlaneData(0)[i + 2], 2);
        }
        // A pair missing from the registry yields null rather than an exception.
        assertNull(ScalerRegistry.getScaler(PixelFormat.RGB, PixelFormat.YUV444));
    }
}
