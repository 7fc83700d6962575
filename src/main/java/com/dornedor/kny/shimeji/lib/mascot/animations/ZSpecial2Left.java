/*
 * Special2 variant fixed to LEFT. It plays a nine-entry sequence and then continues with
 * ZWalkLeft. Border handling and one-shot status are not overridden, so they come from Special2.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecial2Left extends Special2
{
    public ZSpecial2Left(final MascotConfig mascotConfig) {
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
        // The entries run 41 to 45 and back to 41. The list is mirrored around the single 45
        // entry, and matching entries on each side share the same last argument.
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(41, 0, 0, 10));
        list.add(new Sprite(42, 0, 0, 4));
        list.add(new Sprite(43, 0, 0, 4));
        list.add(new Sprite(44, 0, 0, 10));
        list.add(new Sprite(45, 0, 0, 20));
        list.add(new Sprite(44, 0, 0, 10));
        list.add(new Sprite(43, 0, 0, 4));
        list.add(new Sprite(42, 0, 0, 4));
        list.add(new Sprite(41, 0, 0, 10));
        return list;
    }
}
