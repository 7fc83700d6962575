/*
 * One-shot pose that alternates two still images while facing the stored direction, then resumes
 * walking that way. Borders are not checked.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public class Wink extends Animation {

    private Direction direction;

    public Wink(final Direction direction, final MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    @Override
    public boolean getIsOneShot() {
        return true;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public Animation getNextAnimation() {
        // LEFT resumes with WalkLeft; anything else, including null, resumes with WalkRight.
        return direction == Direction.LEFT ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> getSprites() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        // Image 14 for 30, image 16 for 5, then image 14 for 30 again: 65 in all, with no motion.
        sprites.add(new Sprite(14, 0, 0, 30));
        sprites.add(new Sprite(16, 0, 0, 5));
        sprites.add(new Sprite(14, 0, 0, 30));
        return sprites;
    }

    @Override
    public void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight) {
        /* nothing to check */
    }

}
