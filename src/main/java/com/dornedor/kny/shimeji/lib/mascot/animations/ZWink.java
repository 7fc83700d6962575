/*
 * One-shot wink pose that keeps its given direction, ignores borders, and shows three sprite
 * entries before walking on in that direction. Unlike the other poses here the class is not final,
 * so it can be subclassed.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public class ZWink extends Animation
{
    private Direction direction;
    
    public ZWink(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * The empty body means this pose never raises nextAnimationRequested.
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
        // LEFT gives ZWalkLeft, and any other value, including null, gives ZWalkRight.
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        // Entry 14 with 30 frames the single 16 entry with 5 on both sides, so the list reads the
        // same forwards and backwards.
        list.add(new Sprite(14, 0, 0, 30));
        list.add(new Sprite(16, 0, 0, 5));
        list.add(new Sprite(14, 0, 0, 30));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
