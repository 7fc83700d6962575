/*
 * Leftward step of the walk cycle. Walk makes it repeat and sets its length, while this class
 * supplies the frames, stops at the left edge and chooses what follows.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class WalkLeft extends Walk {

    public WalkLeft(final MascotConfig config) {
        super(config);
    }

    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }

    @Override
    public Animation getNextAnimation() {
        // An even chance of climbing on the left or turning round to walk right.
        return random.nextBoolean() ? new ClimbLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Four frames, each lasting 6 with x velocity -2, give a 24-long cycle.
        sprites.add(new Sprite(0, -2, 0, 6));
        sprites.add(new Sprite(1, -2, 0, 6));
        sprites.add(new Sprite(0, -2, 0, 6));
        sprites.add(new Sprite(2, -2, 0, 6));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        // The flag is assigned rather than only set true, so the request clears whenever
        // outsideLeft is false on a later check.
        this.nextAnimationRequested = outsideLeft;
    }

}
