/*
 * Special variant fixed to RIGHT that plays the same five entries as ZSpecialLeft and then
 * continues with ZWalkRight. Border handling and one-shot status come from Special.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecialRight extends Special
{
    public ZSpecialRight(final MascotConfig mascotConfig) {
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
        // This list is identical to ZSpecialLeft, because every second and third argument is 0 and
        // nothing needs to be mirrored between sides.
        list.add(new Sprite(0, 0, 0, 16));
        list.add(new Sprite(37, 0, 0, 20));
        list.add(new Sprite(38, 0, 0, 20));
        list.add(new Sprite(39, 0, 0, 20));
        list.add(new Sprite(40, 0, 0, 20));
        return list;
    }
}
