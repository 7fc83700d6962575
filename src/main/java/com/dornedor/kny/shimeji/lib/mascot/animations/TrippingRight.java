/*
 * Right-facing one-shot stumble built on Tripping. It mirrors TrippingLeft by flipping the sign of
 * every x velocity, and it continues with WalkRight.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class TrippingRight extends Tripping {

    public TrippingRight(final MascotConfig config) {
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
        // The x velocities run +8, +4, +2, 0, +4 over durations 8, 4, 4, 10, 4, for 30 in total,
        // which exactly mirrors the left version.
        sprites.add(new Sprite(18, 8, 0, 8));
        sprites.add(new Sprite(17, 4, 0, 4));
        sprites.add(new Sprite(19, 2, 0, 4));
        sprites.add(new Sprite(19, 0, 0, 10));
        sprites.add(new Sprite(18, 4, 0, 4));
        return sprites;
    }

}
