/*
 * Falling pose that keeps one facing direction and plays a single sprite entry, and is not
 * one-shot. Each border check sets the inherited nextAnimationRequested flag from bottom contact
 * alone. The follow-up is a new ZBounce facing the same way.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZFalling extends Animation
{
    /**
     * The default of RIGHT lets the one-argument constructor flip only to LEFT.
     */
    private Direction direction = Direction.RIGHT;
    
    public ZFalling(final MascotConfig mascotConfig) {
        super(mascotConfig);
        // A true from random.nextBoolean() gives LEFT, and a false keeps RIGHT, so each side is
        // picked on about half of the constructions.
        this.direction = (random.nextBoolean() ? Direction.LEFT : this.direction);
    }
    
    public ZFalling(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    @Override
    public void checkBorders(final boolean touchesTop, final boolean touchesBottom, final boolean touchesLeft, final boolean touchesRight) {
        // This is a plain assignment, so the flag drops back to false on any later check without
        // bottom contact.
        this.nextAnimationRequested = touchesBottom;
    }
    
    @Override
    public Direction getDirection() {
        return this.direction;
    }
    
    @Override
    public Animation getNextAnimation() {
        return new ZBounce(this.direction, this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(3, 0, 15, 250));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return false;
    }
}
