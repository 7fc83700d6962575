/*
 * Base for the Tripping pair: it is one-shot and leaves border flags unused, while TrippingLeft
 * and TrippingRight supply direction, moving frames and follow-up.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

public abstract class Tripping extends Animation {

    public Tripping(final MascotConfig config) {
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
