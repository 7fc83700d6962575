/*
 * One-shot standing pose built from a single sprite entry, 0, which is also the first frame of
 * both walk cycles. It keeps its given direction, ignores borders and afterwards starts a fresh
 * walk in that direction.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZStand extends Animation
{
    private Direction direction;
    
    
    public ZStand(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * This method does nothing, so border contact has no effect on this pose.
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
        // Only LEFT gives ZWalkLeft, and every other value gives ZWalkRight.
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(0, 0, 0, 150));
        return list;
    }
    
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
