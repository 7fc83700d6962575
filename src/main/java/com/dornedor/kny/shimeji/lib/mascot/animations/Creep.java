package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

/**
 * Looping creep base. It crawls a few passes of its sprites, or until its edge, then walks on.
 */
public abstract class Creep extends Animation {

    public Creep(final MascotConfig config) {
        super(config);
    }

    @Override
    public boolean getIsOneShot() {
        return false;
    }

    /**
     * 3 to 8 passes of its 5 sprites, drawn anew on every call.
     */
    @Override
    public int getMaxDuration() {
        return 5 * (3 + random.nextInt(6));
    }

}
