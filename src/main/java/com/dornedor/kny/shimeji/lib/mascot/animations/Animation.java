package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.List;
import java.util.Random;

/**
 * Base of every mascot animation: a list of sprites played by MascotView. A one-shot ends after its
 * sprites; a loop repeats them until getMaxDuration passes of its list are done or checkBorders
 * sets nextAnimationRequested. Either way the view goes on with getNextAnimation().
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
     * Passes of the sprite list a loop plays at most; by default a loop ends only at a border.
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
