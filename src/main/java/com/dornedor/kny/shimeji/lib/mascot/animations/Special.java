/*
 * Base for the Special pair: it marks itself one-shot and ignores border flags, while subclasses
 * supply the direction, the sprites and the follow-up animation.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

public abstract class Special extends Animation {

    public Special(final MascotConfig config) {
        super(config);
    }

    @Override
    public boolean getIsOneShot() {
        return true;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
