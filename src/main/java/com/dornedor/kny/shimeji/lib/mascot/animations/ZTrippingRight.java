/*
 * Tripping variant fixed to RIGHT that plays five sprite entries and then resumes with ZWalkRight.
 * Border handling and one-shot status are inherited from Tripping.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZTrippingRight extends Tripping
{
    public ZTrippingRight(final MascotConfig mascotConfig) {
        super(mascotConfig);
    }
    
    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }
    
    @Override
    public Animation getNextAnimation() {
        return new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        // The second arguments 8, 4, 2, 0 and 4 mirror ZTrippingLeft's negatives, so any change
        // here needs the sign-flipped change there to keep the two sides symmetric.
        list.add(new Sprite(18, 8, 0, 8));
        list.add(new Sprite(17, 4, 0, 4));
        list.add(new Sprite(19, 2, 0, 4));
        list.add(new Sprite(19, 0, 0, 10));
        list.add(new Sprite(18, 4, 0, 4));
        return list;
    }
}
