/*
 * Rightward step of the walk cycle. Walk handles repetition and length, while this class gives the
 * frames, stops at the right edge and chooses the successor.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class WalkRight extends Walk {

    public WalkRight(final MascotConfig config) {
        super(config);
    }

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public Animation getNextAnimation() {
        // An even chance of climbing on the right or turning round to walk left.
        return random.nextBoolean() ? new ClimbRight(config) : new WalkLeft(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Four frames, each lasting 6 with x velocity +2, give a 24-long cycle.
        sprites.add(new Sprite(0, 2, 0, 6));
        sprites.add(new Sprite(1, 2, 0, 6));
        sprites.add(new Sprite(0, 2, 0, 6));
        sprites.add(new Sprite(2, 2, 0, 6));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        // The flag is overwritten on every check, so the request drops again whenever outsideRight
        // is false.
        this.nextAnimationRequested = outsideRight;
    }

}
