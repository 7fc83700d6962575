/*
 * One-shot pose built from a single sprite entry, 30, which is also the first entry of each pair
 * in ZSitAndDangleLegs. It keeps the given direction, ignores borders and then walks on in that
 * direction.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitWithLegsDown extends Animation
{
    private Direction direction;
    
    public ZSitWithLegsDown(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * Nothing happens here, so nextAnimationRequested is never raised by this class.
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
        // Only LEFT maps to ZWalkLeft, and any other value maps to ZWalkRight.
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(30, 0, 0, 250));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
