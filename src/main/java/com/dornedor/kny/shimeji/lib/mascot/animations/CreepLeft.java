/*
 * Crawls left in passes of five sprites: a 28-tick pause on frame 19, three short moves on frames
 * 19 and 20, then a 24-tick rest.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Left-facing creep. It resumes with WalkLeft.
 */
public final class CreepLeft extends Creep {

    public CreepLeft(final MascotConfig config) {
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
        // One pass at speed 1 moves 4×2 + 4×2 + 4×1 = 20 pixels left over 64 ticks, 2.56 seconds.
        sprites.add(new Sprite(19, 0, 0, 28));
        sprites.add(new Sprite(19, -2, 0, 4));
        sprites.add(new Sprite(20, -2, 0, 4));
        sprites.add(new Sprite(20, -1, 0, 4));
        sprites.add(new Sprite(20, 0, 0, 24));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        // Only the left edge ends the creep, even in the middle of a pass.
        this.nextAnimationRequested = outsideLeft;
    }

}
