/*
 * Tripping variant fixed to LEFT that plays five sprite entries and then resumes with ZWalkLeft.
 * Border handling and one-shot status are not overridden, so they come from Tripping.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZTrippingLeft extends Tripping
{
    public ZTrippingLeft(final MascotConfig mascotConfig) {
        super(mascotConfig);
    }
    
    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }
    
    @Override
    public Animation getNextAnimation() {
        return new ZWalkLeft(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        // Each second argument is zero or negative (-8, -4, -2, 0, -4). This is the exact
        // sign-flip of ZTrippingRight, which uses the same entries and last arguments.
        list.add(new Sprite(18, -8, 0, 8));
        list.add(new Sprite(17, -4, 0, 4));
        list.add(new Sprite(19, -2, 0, 4));
        list.add(new Sprite(19, 0, 0, 10));
        list.add(new Sprite(18, -4, 0, 4));
        return list;
    }
}
