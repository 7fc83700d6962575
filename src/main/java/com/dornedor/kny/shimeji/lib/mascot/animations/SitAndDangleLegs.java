/*
 * Plays a one-shot seated sequence in a chosen direction, then returns to walking the same way.
 * The constructor stores the direction and getDirection reports it. getNextAnimation turns that
 * direction into WalkLeft or WalkRight. getSprites builds a new frame list on each call.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SitAndDangleLegs extends Animation {

    private Direction direction;

    public SitAndDangleLegs(final Direction direction, final MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    @Override
    public boolean getIsOneShot() {
        return true;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public Animation getNextAnimation() {
        return direction == Direction.LEFT ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        // Five identical pairs alternate image 30 held for 5 and image 31 held for 15. No frame
        // moves, so the whole sequence lasts 5 × 20 = 100 in duration.
        final List<Sprite> sprites = new ArrayList<Sprite>();
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
