/*
 * Right-facing counterpart of SpecialLeft on Special. It uses the identical still frames and
 * differs only in reporting RIGHT and continuing with WalkRight.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SpecialRight extends Special {

    public SpecialRight(final MascotConfig config) {
        super(config);
    }

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public Animation getNextAnimation() {
        return new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Image 0 for 16, then images 37 to 40 for 20 each, for 96 in total. No frame carries
        // velocity, so the list needs no mirroring.
        sprites.add(new Sprite(0, 0, 0, 16));
        sprites.add(new Sprite(37, 0, 0, 20));
        sprites.add(new Sprite(38, 0, 0, 20));
        sprites.add(new Sprite(39, 0, 0, 20));
        sprites.add(new Sprite(40, 0, 0, 20));
        return sprites;
    }

}
