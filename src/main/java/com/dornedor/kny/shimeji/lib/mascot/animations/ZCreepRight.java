/*
 * Rightward creep on the Z track, built on Creep. It mirrors ZCreepLeft's frames, stops at the
 * right edge and returns to ZWalkRight.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZCreepRight extends Creep {

    public ZCreepRight(final MascotConfig config) {
        super(config);
    }

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public Animation getNextAnimation() {
        return new ZWalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Rests for 28, moves at x +2, +2 and +1 over three steps of 4 each, then rests for 24,
        // for 64 in total.
        sprites.add(new Sprite(19, 0, 0, 28));
        sprites.add(new Sprite(19, 2, 0, 4));
        sprites.add(new Sprite(20, 2, 0, 4));
        sprites.add(new Sprite(20, 1, 0, 4));
        sprites.add(new Sprite(20, 0, 0, 24));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        // The flag is reassigned on each check, so the request clears once outsideRight is false.
        this.nextAnimationRequested = outsideRight;
    }

}
