/*
 * Holds one stationary sprite for a one-shot pause in the stored direction, then resumes walking
 * that way through getNextAnimation.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SitWithLegsDown extends Animation {

    private Direction direction;

    public SitWithLegsDown(final Direction direction, final MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    @Override
    public boolean getIsOneShot() {
        return true;
    }

    @Override
    public Direction getDirection() {
        // Returns the value passed to the constructor; no shown code reassigns this private field
        // afterwards.
        return direction;
    }

    @Override
    public Animation getNextAnimation() {
        return direction == Direction.LEFT ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Image 30 with zero velocity for 250: the same image that opens SitAndDangleLegs, here
        // held as one long frame.
        sprites.add(new Sprite(30, 0, 0, 250));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
