/*
 * Right-facing twin of Special2Left: the same one-shot sequence from Special2, differing only in
 * reporting RIGHT and continuing with WalkRight afterwards.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Special2Right extends Special2 {

    public Special2Right(final MascotConfig config) {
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
        // Same nine stationary frames as the left variant, running 41 up to 45 and back, with 76
        // in duration. Since no frame moves, facing does not change the list.
        sprites.add(new Sprite(41, 0, 0, 10));
        sprites.add(new Sprite(42, 0, 0, 4));
        sprites.add(new Sprite(43, 0, 0, 4));
        sprites.add(new Sprite(44, 0, 0, 10));
        sprites.add(new Sprite(45, 0, 0, 20));
        sprites.add(new Sprite(44, 0, 0, 10));
        sprites.add(new Sprite(43, 0, 0, 4));
        sprites.add(new Sprite(42, 0, 0, 4));
        sprites.add(new Sprite(41, 0, 0, 10));
        return sprites;
    }

}
