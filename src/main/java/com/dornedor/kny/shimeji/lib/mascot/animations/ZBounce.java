/*
 * One-shot, two-frame stationary sequence that keeps a direction but ignores it when choosing what
 * follows. getNextAnimation flips a coin between ZWalkLeft and ZWalkRight.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZBounce extends Animation {

    /**
     * The RIGHT default is always replaced by the constructor argument, which is not checked.
     */
    private Direction direction = Direction.RIGHT;

    public ZBounce(final Direction direction, final MascotConfig config) {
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
        return random.nextBoolean() ? new ZWalkLeft(config) : new ZWalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Images 17 and 18 are each held for 8, giving 16 in total.
        sprites.add(new Sprite(17, 0, 0, 8));
        sprites.add(new Sprite(18, 0, 0, 8));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
