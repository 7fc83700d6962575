/*
 * Left-facing one-shot stumble built on Tripping. Unlike the sitting poses, its sprites carry
 * motion, and it hands back to WalkLeft when done.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class TrippingLeft extends Tripping {

    public TrippingLeft(final MascotConfig config) {
        super(config);
    }

    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }

    @Override
    public Animation getNextAnimation() {
        return new WalkLeft(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // The x velocities run -8, -4, -2, 0, -4 over durations 8, 4, 4, 10, 4, for 30 in total,
        // so the fastest leftward step comes first.
        sprites.add(new Sprite(18, -8, 0, 8));
        sprites.add(new Sprite(17, -4, 0, 4));
        sprites.add(new Sprite(19, -2, 0, 4));
        sprites.add(new Sprite(19, 0, 0, 10));
        sprites.add(new Sprite(18, -4, 0, 4));
        return sprites;
    }

}
