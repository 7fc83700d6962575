package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Climbs up the screen's right edge, facing it, on frames 11 to 13 (no other animation uses
 * them). At the top edge it lets go and falls.
 */
public final class ClimbRight extends Animation {

    public ClimbRight(final MascotConfig config) {
        super(config);
    }

    @Override
    public boolean getIsOneShot() {
        return false;
    }

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public Animation getNextAnimation() {
        return new ZFalling(Direction.RIGHT, config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        sprites.add(new Sprite(11, 0, -2, 8));
        sprites.add(new Sprite(12, 0, -2, 8));
        sprites.add(new Sprite(13, 0, -2, 8));
        sprites.add(new Sprite(12, 0, -2, 8));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        this.nextAnimationRequested = outsideTop;
    }

}
