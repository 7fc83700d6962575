/*
 * LEFT-facing Special that repeats the five entries of ZSpecialLeft. It does so endlessly, because
 * its follow-up is always another ZSpecialLeftPreview rather than a walk.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecialLeftPreview extends Special
{
    public ZSpecialLeftPreview(final MascotConfig mascotConfig) {
        super(mascotConfig);
    }
    
    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }
    
    @Override
    public Animation getNextAnimation() {
        // The animation chains to a fresh copy of itself, so it never leaves this pose on its own.
        return new ZSpecialLeftPreview(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        list.add(new Sprite(0, 0, 0, 16));
        list.add(new Sprite(37, 0, 0, 20));
        list.add(new Sprite(38, 0, 0, 20));
        list.add(new Sprite(39, 0, 0, 20));
        list.add(new Sprite(40, 0, 0, 20));
        return list;
    }
}
