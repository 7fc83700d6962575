/*
 * Holds frame 10 still for one long sprite; MascotView then switches to a walk in the stored
 * direction, and border reports are ignored.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot sitting pose, then walks on in the same direction.
 */
public final class Sit extends Animation {

    private Direction direction;

    public Sit(final Direction direction, final MascotConfig config) {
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
        // Any value other than LEFT, null included, gives WalkRight.
        return direction == Direction.LEFT ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // 250 ticks of 40 ms is 10 seconds; both velocities are 0, so the mascot does not move
        // while sitting.
        sprites.add(new Sprite(10, 0, 0, 250));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
