/*
 * Left-facing one-shot sequence built on Special, which handles the one-shot flag and the border
 * check. After it plays, walking resumes to the left.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SpecialLeft extends Special {

    public SpecialLeft(final MascotConfig config) {
        super(config);
    }

    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }

    @Override
    public Animation getNextAnimation() {
        return new WalkLeft(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Opens on image 0 for 16, then shows images 37 through 40 for 20 each. The total is 96,
        // and every frame is stationary.
        sprites.add(new Sprite(0, 0, 0, 16));
        sprites.add(new Sprite(37, 0, 0, 20));
        sprites.add(new Sprite(38, 0, 0, 20));
        sprites.add(new Sprite(39, 0, 0, 20));
        sprites.add(new Sprite(40, 0, 0, 20));
        return sprites;
    }

}
