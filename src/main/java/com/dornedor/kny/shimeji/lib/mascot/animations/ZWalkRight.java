/*
 * Rightward walk cycle that, on touching the right border, requests its next animation, a new
 * ZWalkLeft. Paired with ZWalkLeft it turns back at each side border. The direction is fixed to
 * RIGHT.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZWalkRight extends Walk
{
    public ZWalkRight(final MascotConfig mascotConfig) {
        super(mascotConfig);
    }
    
    @Override
    public void checkBorders(final boolean touchesTop, final boolean touchesBottom, final boolean touchesLeft, final boolean touchesRight) {
        // Only right-border contact raises the flag, and the assignment clears it again as soon as
        // that contact ends.
        this.nextAnimationRequested = touchesRight;
    }
    
    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }
    
    @Override
    public Animation getNextAnimation() {
        return new ZWalkLeft(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        // The same 0, 1, 0, 2 cycle as ZWalkLeft is used here, with the second argument +2 instead
        // of -2.
        list.add(new Sprite(0, 2, 0, 6));
        list.add(new Sprite(1, 2, 0, 6));
        list.add(new Sprite(0, 2, 0, 6));
        list.add(new Sprite(2, 2, 0, 6));
        return list;
    }
}
