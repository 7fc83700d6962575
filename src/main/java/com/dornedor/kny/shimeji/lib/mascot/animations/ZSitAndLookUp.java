/*
 * One-shot pose showing a single sprite entry, 25, with the direction it was constructed with.
 * Border contact is ignored. Afterwards a new walk in the same direction follows, with LEFT giving
 * ZWalkLeft and anything else giving ZWalkRight.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitAndLookUp extends Animation
{
    private Direction direction;
    
    public ZSitAndLookUp(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * This override does nothing, so no border contact can cut the pose short from here.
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
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(25, 0, 0, 250));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
