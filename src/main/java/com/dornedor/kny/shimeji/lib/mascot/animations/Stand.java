/*
 * Pauses on one still sprite as a one-shot in the stored direction, then getNextAnimation
 * continues walking the same way. Border flags are ignored.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Stand extends Animation {

    private Direction direction;

    public Stand(final Direction direction, final MascotConfig config) {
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
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Image 0 is also the first walk frame. Here it has zero velocity and is held for 150,
        // shorter than the 250 holds used by the sitting poses.
        sprites.add(new Sprite(0, 0, 0, 150));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
