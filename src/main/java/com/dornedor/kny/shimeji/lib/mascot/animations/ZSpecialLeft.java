/*
 * Special variant fixed to LEFT that plays five sprite entries and then hands over to ZWalkLeft.
 * Border handling and one-shot status are inherited from Special.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecialLeft extends Special
{
    public ZSpecialLeft(final MascotConfig mascotConfig) {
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
        // Entry 0 leads the sequence with a last argument of 16, and entries 37 through 40 follow
        // in order, each with 20.
        list.add(new Sprite(0, 0, 0, 16));
        list.add(new Sprite(37, 0, 0, 20));
        list.add(new Sprite(38, 0, 0, 20));
        list.add(new Sprite(39, 0, 0, 20));
        list.add(new Sprite(40, 0, 0, 20));
        return list;
    }
}
