/*
 * Checks conversions looked up in ScalerRegistry on 4×2 pictures. The 10-bit formats must match
 * their 8-bit counterparts with every sample multiplied by four. Full-range (J) YUV input must
 * keep luma 16 as a dark grey, and 4:2:0 chroma must be repeated line by line when going to 4:2:2.
 * Each test builds a source with filled, converts it with scale, and compares the returned plane
 * arrays.
 */
package com.uxcam.video.screen.codec.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.uxcam.video.screen.codec.common.model.Picture;
import com.uxcam.video.screen.codec.common.model.PixelFormat;

import java.util.Arrays;

import org.junit.Test;

public class ScalerJoinsTest {
    /**
     * Fills plane i with planeValues[i]; planes without a value are left as Picture.create made
     * them. For RGB, plane 0 holds 4 × 2 × 3 = 24 samples.
     */
    private static Picture filled(PixelFormat format, int... planeValues) {
        Picture picture = Picture.create(4, 2, format);
        for (int i = 0; i < planeValues.length; i++) {
            Arrays.fill(picture.getPlaneData(i), planeValues[i]);
        }
        return picture;
    }

    /**
     * The target has the same 4×2 size as the source; getScaler returns null for a pair it lacks,
     * so the call fails there.
     */
    private static int[][] scale(Picture source, PixelFormat from, PixelFormat to) {
        Picture target = Picture.create(4, 2, to);
        ScalerRegistry.getScaler(from, to).scale(source, target);
        return target.getData();
    }

    @Test
    public void tenBitFormatsReadAndWriteSamplesShiftedByTwo() {
        PixelFormat[][] pairs = {{PixelFormat.YUV422, PixelFormat.YUV422_10}, {PixelFormat.YUV444, PixelFormat.YUV444_10}};
        for (PixelFormat[] pair : pairs) {
            for (PixelFormat to : new PixelFormat[] {PixelFormat.RGB, PixelFormat.YUV420}) {
                // The 10-bit source holds the 8-bit values times four (123 → 492, 91 → 364, 175 →
                // 700), so both must convert to identical output.
                assertArrayEquals(pair[1] + " to " + to, scale(filled(pair[0], 123, 91, 175), pair[0], to), scale(filled(pair[1], 492, 364, 700), pair[1], to));
            }
        }
        int[][] rgbTo10Bit = scale(filled(PixelFormat.RGB, 200), PixelFormat.RGB, PixelFormat.YUV422_10);
        int[][] rgbTo8Bit = scale(filled(PixelFormat.RGB, 200), PixelFormat.RGB, PixelFormat.YUV422);
        // Only the first luma sample is compared: the 10-bit target must be the 8-bit result
        // shifted left by two.
        assertEquals(rgbTo8Bit[0][0] << 2, rgbTo10Bit[0][0]);
    }

    @Test
    public void fullRangeFormatsTakeLumaSixteenAsDarkGrey() {
        for (PixelFormat from : new PixelFormat[] {PixelFormat.YUV420J, PixelFormat.YUV422J, PixelFormat.YUV444J}) {
            Picture picture = filled(from, 16, 128, 128);
            assertArrayEquals(from.name(), new int[] {16, 16, 16}, Arrays.copyOf(scale(picture, from, PixelFormat.RGB)[0], 3));
            // Luma 16 read as full range stays 16 in RGB, and becomes 30 in studio-range YUV420,
            // since 16 + 16 × 219 / 255 ≈ 29.7.
            assertArrayEquals(from.name(), new int[] {30, 30, 30, 30, 30, 30, 30, 30}, scale(picture, from, PixelFormat.YUV420)[0]);
        }
    }

    @Test
    public void yuv420ToYuv422RepeatsEachChromaLineAtEachDepth() {
        Picture source = filled(PixelFormat.YUV420, 200, 0, 0);
        // YUV420 at 4×2 has one chroma line of two samples, so U becomes [0, 50]; 4:2:2 has two
        // such lines, hence [0, 50, 0, 50].
        source.getPlaneData(1)[1] = 50;
        int[][] target = scale(source, PixelFormat.YUV420, PixelFormat.YUV422_10);
        // 10-bit output is four times the 8-bit value: 200 → 800 and 50 → 200.
        assertArrayEquals(new int[] {800, 800, 800, 800, 800, 800, 800, 800}, target[0]);
        assertArrayEquals(new int[] {0, 200, 0, 200}, target[1]);
        target = scale(source, PixelFormat.YUV420, PixelFormat.YUV422);
        assertArrayEquals(new int[] {200, 200, 200, 200, 200, 200, 200, 200}, target[0]);
        assertArrayEquals(new int[] {0, 50, 0, 50}, target[1]);
    }
}
