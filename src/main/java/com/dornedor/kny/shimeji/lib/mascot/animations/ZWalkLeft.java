/*
 * Leftward walk cycle that, on touching the left border, requests its next animation, a new
 * ZWalkRight. Together with ZWalkRight this forms a loop that bounces between the left and right
 * borders. The direction is fixed to LEFT.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZWalkLeft extends Walk
{
    public ZWalkLeft(final MascotConfig mascotConfig) {
        super(mascotConfig);
    }
    
    @Override
    public void checkBorders(final boolean touchesTop, final boolean touchesBottom, final boolean touchesLeft, final boolean touchesRight) {
        // The flag is reassigned on every check, so it holds only while the left border is
        // touched. Contact with the top, bottom or right is ignored.
        this.nextAnimationRequested = touchesLeft;
    }
    
    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }
    
    @Override
    public Animation getNextAnimation() {
        return new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        // This four-entry cycle runs 0, 1, 0, 2, and each entry carries -2 as its second argument
        // where ZWalkRight uses +2.
        list.add(new Sprite(0, -2, 0, 6));
        list.add(new Sprite(1, -2, 0, 6));
        list.add(new Sprite(0, -2, 0, 6));
        list.add(new Sprite(2, -2, 0, 6));
        return list;
    }
}
