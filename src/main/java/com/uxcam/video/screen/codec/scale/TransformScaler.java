package com.uxcam.video.screen.codec.scale;

import com.uxcam.video.screen.codec.common.model.Picture;

import org.jcodec.scale.Transform;

/**
 * Hands the conversion on to the jcodec transform it was made with.
 */
abstract class TransformScaler implements Scaler {
    private final Transform transform;

    TransformScaler(Transform transform) {
        this.transform = transform;
    }

    @Override
    public final void scale(Picture source, Picture target) {
        transform.transform(source, target);
    }
}
