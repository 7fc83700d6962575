/*
 * Preview pose fixed to LEFT that plays the same nine entries as ZSpecial2Left but extends
 * Special. Its follow-up is another instance of itself, so it keeps repeating the sequence and
 * never moves on to walking.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecial2LeftPreview extends Special
{
    public ZSpecial2LeftPreview(final MascotConfig mascotConfig) {
        super(mascotConfig);
    }
    
    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }
    
    @Override
    public Animation getNextAnimation() {
        // Returning a new instance of this same class makes the sequence loop for as long as the
        // animation is advanced.
        return new ZSpecial2LeftPreview(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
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
