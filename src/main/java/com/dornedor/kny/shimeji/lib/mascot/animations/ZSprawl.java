/*
 * One-shot sprawled pose showing the single sprite entry 20 in the direction it was given. Border
 * contact is ignored. Its follow-up walk is chosen from that direction, with LEFT giving ZWalkLeft
 * and any other value giving ZWalkRight.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSprawl extends Animation
{
    private Direction direction;
    
    public ZSprawl(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * Being empty, this override never requests the next animation.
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
        // A null or RIGHT direction leads to ZWalkRight.
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(20, 0, 0, 250));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
