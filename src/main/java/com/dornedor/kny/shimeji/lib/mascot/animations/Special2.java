/*
 * Base for the Special2 pair: it reports itself as one-shot and does nothing on border checks,
 * while subclasses provide the direction, the frames and the next animation.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

public abstract class Special2 extends Animation {

    public Special2(final MascotConfig config) {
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
