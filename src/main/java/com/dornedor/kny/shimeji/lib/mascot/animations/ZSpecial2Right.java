/*
 * Special2 variant fixed to RIGHT that continues with ZWalkRight. Its sprite list matches
 * ZSpecial2Left entry for entry, since every second and third argument is 0 and leaves nothing to
 * mirror. Border handling and one-shot status come from Special2.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecial2Right extends Special2
{
    public ZSpecial2Right(final MascotConfig mascotConfig) {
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
        // This list has the same mirrored 41 to 45 and back to 41 order as the LEFT variant, so an
        // edit here should be repeated there to keep both sides alike.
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
