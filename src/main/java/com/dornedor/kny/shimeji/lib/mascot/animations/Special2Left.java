/*
 * Fixed left-facing one-shot sequence built on Special2, which supplies the one-shot flag and the
 * empty border check. Once the sprites finish, getNextAnimation resumes with WalkLeft.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Special2Left extends Special2 {

    public Special2Left(final MascotConfig config) {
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
        // Images 41 to 45 play forward and then back in mirror order. Durations are
        // 10+4+4+10+20+10+4+4+10 = 76, and no step moves.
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
