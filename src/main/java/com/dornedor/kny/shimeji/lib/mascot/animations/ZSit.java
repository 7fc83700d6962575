/*
 * Still sitting pose that holds the direction it was given and shows a single sprite entry. It
 * ignores borders and reports itself as one-shot. Its follow-up is a fresh walk in the matching
 * direction.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSit extends Animation
{
    private Direction direction;
    
    public ZSit(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * The body is empty, so this class never sets nextAnimationRequested.
     */
    @Override
    public void checkBorders(final boolean touchesTop, final boolean touchesBottom, final boolean touchesLeft, final boolean touchesRight) {
    }
    
    @Override
    public Direction getDirection() {
        return this.direction;
    }
    
    @Override
    public Animation getNextAnimation() {
        // Only LEFT yields ZWalkLeft, and every other value, null included, yields ZWalkRight.
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(10, 0, 0, 250));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
