/*
 * Builds, once in a static initializer, a two-level lookup from source pixel format to target
 * pixel format to a Scaler, and getScaler reads it. Every source format registered here maps to
 * itself with a PlaneCopier. The 10-bit formats are wired to constructors given 2 and the 8-bit
 * ones to constructors given 0; in ChromaUpsampler that number is the left shift applied to each
 * sample. Each pair keeps one Scaler object, so repeated lookups of the same pair return the same
 * instance.
 */
package com.uxcam.video.screen.codec.scale;

import com.uxcam.video.screen.codec.common.model.Picture;
import com.uxcam.video.screen.codec.common.model.PixelFormat;

import java.util.HashMap;
import java.util.Map;

public final class ScalerRegistry {
    /**
     * The wildcard lets the HashMap of HashMaps built below be assigned here; it is assigned only
     * after every table has been filled.
     */
    private static Map<PixelFormat, ? extends Map<PixelFormat, Scaler>> scalers;

    static {
        HashMap<PixelFormat, HashMap<PixelFormat, Scaler>> registry = new HashMap<>();

        HashMap<PixelFormat, Scaler> fromRgb = new HashMap<>();
        fromRgb.put(PixelFormat.RGB, new PlaneCopier());
        fromRgb.put(PixelFormat.YUV420, new RgbToYuv420());
        fromRgb.put(PixelFormat.YUV420J, new RgbToYuv420J());
        fromRgb.put(PixelFormat.YUV422, new RgbToYuv422(0));
        fromRgb.put(PixelFormat.YUV422_10, new RgbToYuv422(2));
        registry.put(PixelFormat.RGB, fromRgb);

        HashMap<PixelFormat, Scaler> fromYuv420 = new HashMap<>();
        fromYuv420.put(PixelFormat.YUV420, new PlaneCopier());
        fromYuv420.put(PixelFormat.RGB, new Yuv420ToRgb());
        fromYuv420.put(PixelFormat.YUV422, new ChromaUpsampler(0));
        fromYuv420.put(PixelFormat.YUV422_10, new ChromaUpsampler(2));
        registry.put(PixelFormat.YUV420, fromYuv420);

        HashMap<PixelFormat, Scaler> fromYuv422 = new HashMap<>();
        fromYuv422.put(PixelFormat.YUV422, new PlaneCopier());
        fromYuv422.put(PixelFormat.RGB, new Yuv422ToRgb(0));
        fromYuv422.put(PixelFormat.YUV420, new Yuv422ToYuv420(0));
        fromYuv422.put(PixelFormat.YUV420J, new Yuv422ToYuv420J(0));
        registry.put(PixelFormat.YUV422, fromYuv422);

        HashMap<PixelFormat, Scaler> fromYuv422Ten = new HashMap<>();
        fromYuv422Ten.put(PixelFormat.YUV422_10, new PlaneCopier());
        fromYuv422Ten.put(PixelFormat.RGB, new Yuv422ToRgb(2));
        fromYuv422Ten.put(PixelFormat.YUV420, new Yuv422ToYuv420(2));
        fromYuv422Ten.put(PixelFormat.YUV420J, new Yuv422ToYuv420J(2));
        registry.put(PixelFormat.YUV422_10, fromYuv422Ten);

        HashMap<PixelFormat, Scaler> fromYuv444 = new HashMap<>();
        fromYuv444.put(PixelFormat.YUV444, new PlaneCopier());
        fromYuv444.put(PixelFormat.RGB, new Yuv444ToRgb(0));
        fromYuv444.put(PixelFormat.YUV420, new Yuv444ToYuv420(0));
        registry.put(PixelFormat.YUV444, fromYuv444);

        HashMap<PixelFormat, Scaler> fromYuv444Ten = new HashMap<>();
        fromYuv444Ten.put(PixelFormat.YUV444_10, new PlaneCopier());
        fromYuv444Ten.put(PixelFormat.RGB, new Yuv444ToRgb(2));
        fromYuv444Ten.put(PixelFormat.YUV420, new Yuv444ToYuv420(2));
        registry.put(PixelFormat.YUV444_10, fromYuv444Ten);

        HashMap<PixelFormat, Scaler> fromYuv420J = new HashMap<>();
        fromYuv420J.put(PixelFormat.YUV420J, new PlaneCopier());
        fromYuv420J.put(PixelFormat.RGB, new Yuv420JToRgb());
        fromYuv420J.put(PixelFormat.YUV420, new Yuv420JToYuv420());
        registry.put(PixelFormat.YUV420J, fromYuv420J);

        HashMap<PixelFormat, Scaler> fromYuv422J = new HashMap<>();
        fromYuv422J.put(PixelFormat.YUV422J, new PlaneCopier());
        fromYuv422J.put(PixelFormat.RGB, new Yuv422JToRgb());
        fromYuv422J.put(PixelFormat.YUV420, new Yuv422JToYuv420());
        fromYuv422J.put(PixelFormat.YUV420J, new Yuv422ToYuv420(0));
        registry.put(PixelFormat.YUV422J, fromYuv422J);

        HashMap<PixelFormat, Scaler> fromYuv444J = new HashMap<>();
        fromYuv444J.put(PixelFormat.YUV444J, new PlaneCopier());
        fromYuv444J.put(PixelFormat.RGB, new Yuv444JToRgb());
        fromYuv444J.put(PixelFormat.YUV420, new Yuv444JToYuv420());
        fromYuv444J.put(PixelFormat.YUV420J, new Yuv444ToYuv420(0));
        registry.put(PixelFormat.YUV444J, fromYuv444J);

        scalers = registry;
    }

    /**
     * Looks up the source table, then the target within it. Either an unregistered source or a
     * missing target yields null: getScaler(YUV420, YUV444) returns null because the YUV420 table
     * holds only YUV420, RGB, YUV422 and YUV422_10.
     */
    public static Scaler getScaler(PixelFormat from, PixelFormat to) {
        Map<PixelFormat, Scaler> targets = scalers.get(from);
        // Without this check an unknown source format would throw on targets.get.
        if (targets == null) {
            return null;
        }
        return targets.get(to);
    }

    /**
     * Does no format conversion: it copies the first three planes as they are, so source and
     * target are expected to share one layout.
     */
    public static final class PlaneCopier implements Scaler {
        @Override
        public final void scale(Picture source, Picture target) {
            for (int i = 0; i < 3; i++) {
                // Copies the smaller of the two plane sizes (width times height) from the start of
                // each plane. A 640x480 source into a 320x240 target copies the first 76800
                // values, a row-major prefix rather than a downscale. With a larger target, the
                // values past the copied count are left as they were.
                System.arraycopy(source.getPlaneData(i), 0, target.getPlaneData(i), 0, Math.min(source.getPlaneWidth(i) * source.getPlaneHeight(i), target.getPlaneWidth(i) * target.getPlaneHeight(i)));
            }
        }
    }

}
