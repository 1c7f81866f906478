package com.uxcam.video.screen.codec.scale;

import com.uxcam.video.screen.codec.common.model.Picture;

/**
 * Copies luma and writes each chroma line onto two target lines, shifting every sample left by
 * mode bits on the way: 0 keeps 8-bit samples, 2 makes them 10-bit.
 */
public final class ChromaUpsampler
        implements Scaler
{
    private int mode;

    public ChromaUpsampler(int mode)
    {
        this.mode = mode;
    }

    // Writes every source line to every other destination line, starting at startLine
    private final void upsampleLines(int[] src, int[] dst, int startLine, int srcWidth, int dstWidth, int srcHeight, int dstHeight)
    {
        int dstOff = startLine * dstWidth;
        int srcOff = 0;
        for (int line = 0; line < srcHeight; line++)
        {
            int x = 0;
            while (x < srcWidth)
            {
                dst[dstOff] = ((src[srcOff] & 0xFF) << mode);
                dstOff++;
                x++;
                srcOff++;
            }
            // pad the rest of the line with its last sample
            int last = dstOff - 1;
            for (x = srcWidth; x < dstWidth; x++)
            {
                dst[dstOff] = dst[last];
                dstOff++;
            }
            // Skips the line of the other parity, which the second call with the other startLine
            // fills.
            dstOff += dstWidth;
        }
        // repeat the last written line down to the destination height
        int lastLine = dstOff - dstWidth * 2;
        // Fills the remaining lines of the same parity when the target is taller than twice the
        // source chroma height.
        for (int y = srcHeight * 2; y < dstHeight; y += 2)
        {
            for (int x = 0; x < dstWidth; x++)
            {
                dst[dstOff] = dst[lastLine + x];
                dstOff++;
            }
            dstOff += dstWidth;
        }
    }

    @Override
    public final void scale(Picture source, Picture target)
    {
        int[] srcLuma = source.getPlaneData(0);
        int[] dstLuma = target.getPlaneData(0);
        int srcWidth = source.getWidth();
        int dstWidth = target.getWidth();
        int dstHeight = target.getHeight();
        // Source height comes from the luma array length, not source.getHeight(); srcWidth must
        // not be zero.
        int srcHeight = srcLuma.length / srcWidth;
        int srcOff = 0;
        int dstOff = 0;
        for (int line = 0; line < srcHeight; line++)
        {
            int x = 0;
            while (x < srcWidth)
            {
                // Only the low 8 bits are kept, then shifted left by mode: 200 becomes 800 with 2.
                dstLuma[dstOff] = ((srcLuma[srcOff] & 0xFF) << mode);
                dstOff++;
                x++;
                srcOff++;
            }
            // pad the rest of the line with its last sample
            int last = dstOff - 1;
            x = srcWidth;
            while (x < dstWidth)
            {
                dstLuma[dstOff] = dstLuma[last];
                x++;
                dstOff++;
            }
        }
        // Last copied source line, repeated to fill any extra target height.
        int lastLine = (srcHeight - 1) * dstWidth;
        for (int y = srcHeight; y < dstHeight; y++)
        {
            for (int x = 0; x < dstWidth; x++)
            {
                dstLuma[dstOff] = dstLuma[lastLine + x];
                dstOff++;
            }
        }
        // Each chroma plane is written twice, at even then odd lines, so every source chroma line
        // fills two adjacent target lines. Widths halve with flooring: 5 becomes 2.
        upsampleLines(source.getPlaneData(1), target.getPlaneData(1), 0, source.getWidth() >> 1, target.getWidth() >> 1, source.getHeight() >> 1, target.getHeight());
        upsampleLines(source.getPlaneData(1), target.getPlaneData(1), 1, source.getWidth() >> 1, target.getWidth() >> 1, source.getHeight() >> 1, target.getHeight());
        upsampleLines(source.getPlaneData(2), target.getPlaneData(2), 0, source.getWidth() >> 1, target.getWidth() >> 1, source.getHeight() >> 1, target.getHeight());
        upsampleLines(source.getPlaneData(2), target.getPlaneData(2), 1, source.getWidth() >> 1, target.getWidth() >> 1, source.getHeight() >> 1, target.getHeight());
    }
}
