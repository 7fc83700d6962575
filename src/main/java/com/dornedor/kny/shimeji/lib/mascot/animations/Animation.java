package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.List;
import java.util.Random;

/**
 * Base of every mascot animation: a list of sprites played by MascotView. A one-shot ends after its
 * sprites; a loop repeats them until it has shown getMaxDuration sprites or checkBorders sets
 * nextAnimationRequested. The view then goes on with getNextAnimation(), or with
 * getOptionalAnimation() when a loop's duration ends and it has one.
 */
public abstract class Animation {

    protected final MascotConfig config;
    protected final Random random = new Random();

    /**
     * Set by checkBorders when the mascot reaches an edge this animation ends at.
     */
    public boolean nextAnimationRequested = false;

    public Animation(final MascotConfig config) {
        this.config = config;
    }

    public abstract boolean getIsOneShot();

    public abstract Direction getDirection();

    public abstract Animation getNextAnimation();

    public abstract List<Sprite> getSprites();

    /**
     * Told after every step whether the mascot touches each edge of the area it lives in.
     */
    public abstract void checkBorders(final boolean outsideTop, final boolean outsideBottom, final boolean outsideLeft, final boolean outsideRight);

    /**
     * Sprites a loop shows at most; by default a loop ends only at a border.
     */
    public int getMaxDuration() {
        return Integer.MAX_VALUE;
    }

    /**
     * The idle animation a walk may take when its duration ends; other animations have none.
     */
    public Animation getOptionalAnimation() {
        return null;
    }
}
