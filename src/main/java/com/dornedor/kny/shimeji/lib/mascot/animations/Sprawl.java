/*
 * Holds one stationary sprite for a single one-shot pass in the stored direction, then returns to
 * walking that way. Borders are ignored while it plays.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Sprawl extends Animation {

    private Direction direction;

    public Sprawl(final Direction direction, final MascotConfig config) {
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
        // A LEFT direction resumes with WalkLeft; every other value, null included, resumes with
        // WalkRight.
        return direction == Direction.LEFT ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Image 20, with no motion, held for 250.
        sprites.add(new Sprite(20, 0, 0, 250));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
