/*
 * Base for the repeating walk: it is not one-shot, draws a random length, and picks the
 * interrupting animation from config.mode and two show flags. WalkLeft and WalkRight supply the
 * direction, sprites, border handling and next animation. getOptionalAnimation calls their
 * getDirection, so directional picks face the same way.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class Walk extends Animation {
    private final String TAG = getClass().getSimpleName();

    public Walk(final MascotConfig config) {
        super(config);
    }

    @Override
    public boolean getIsOneShot() {
        return false;
    }

    @Override
    public int getMaxDuration() {
        final int min = 10;
        final int max = 69;
        // nextInt(60) yields 0 to 59, so each call returns a fresh value from 10 to 69 inclusive.
        return min + random.nextInt((max - min) + 1);
    }

    @Override
    public Animation getOptionalAnimation() {

        final List<Animation> optional = new ArrayList<Animation>();
        final int mode = config.mode;
        // Modes 1 and 2 return a fixed preview whatever the direction, and both previews are the
        // Left variants.
        if (mode == 1) {
            return new ZSpecialLeftPreview(config);

        }
        if (mode == 2) {
            return new ZSpecial2LeftPreview(config);
        }

        // Mode 3 draws from the Z variants with no creep entry: 7 fixed entries plus up to 2
        // specials.
        if (mode == 3) {
            optional.add(new ZSit(getDirection(), config));
            optional.add(new ZStand(getDirection(), config));
            optional.add(new ZWink(getDirection(), config));
            optional.add(new ZSitAndDangleLegs(getDirection(), config));
            optional.add(new ZSitWithLegsDown(getDirection(), config));
            optional.add(new ZSitAndLookUp(getDirection(), config));
            optional.add(getDirection() == Direction.LEFT ? new ZTrippingLeft(config) : new ZTrippingRight(config));

            if (this.config.showSpecial == 0)
                optional.add(getDirection() == Direction.LEFT ? new ZSpecialLeft(config) : new ZSpecialRight(config));

            if (this.config.showSpecial2 == 0)
                optional.add(getDirection() == Direction.LEFT ? new ZSpecial2Left(config) : new ZSpecial2Right(config));
            // The pick is uniform over the list; with both flags at 0, each of the 9 entries has a
            // 1 in 9 chance.
            return optional.get(random.nextInt(optional.size()));
        }


        // Any other mode, such as 0, uses the plain set: 8 entries including creep, or up to 10
        // with both specials. A flag other than 0 drops its pair.
        optional.add(new Sit(getDirection(), config));
        optional.add(new Stand(getDirection(), config));
        optional.add(new Wink(getDirection(), config));
        optional.add(new SitAndDangleLegs(getDirection(), config));
        optional.add(new SitWithLegsDown(getDirection(), config));
        optional.add(new SitAndLookUp(getDirection(), config));
        optional.add(getDirection() == Direction.LEFT ? new TrippingLeft(config) : new TrippingRight(config));
        optional.add(getDirection() == Direction.LEFT ? new CreepLeft(config) : new CreepRight(config));

        if (this.config.showSpecial == 0)
            optional.add(getDirection() == Direction.LEFT ? new SpecialLeft(config) : new SpecialRight(config));

        if (this.config.showSpecial2 == 0)
            optional.add(getDirection() == Direction.LEFT ? new Special2Left(config) : new Special2Right(config));
        return optional.get(random.nextInt(optional.size()));
    }

}
