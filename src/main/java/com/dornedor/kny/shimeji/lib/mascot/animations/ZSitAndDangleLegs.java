/*
 * One-shot sitting pose that alternates two sprite entries in a fixed list. It keeps its given
 * direction, ignores borders and then hands over to the walk matching that direction.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitAndDangleLegs extends Animation
{
    private Direction direction;
    
    public ZSitAndDangleLegs(final Direction direction, final MascotConfig mascotConfig) {
        super(mascotConfig);
        this.direction = direction;
    }
    
    /**
     * The empty body means border contact never requests the next animation here.
     */
    @Override
    public void checkBorders(final boolean touchesTop, final boolean touchesBottom, final boolean touchesLeft, final boolean touchesRight) {
    }
    
    @Override
    public Direction getDirection() {
        return this.direction;
    }
    
    @Override
    public Animation getNextAnimation() {
        // A null direction fails the LEFT test and so leads to ZWalkRight.
        return (this.direction == Direction.LEFT) ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }
    
    @Override
    public List<Sprite> getSprites() {
        final ArrayList<Sprite> list = new ArrayList<Sprite>();
        // Five identical pairs alternate entry 30 with entry 31, and their last arguments are 5
        // and 15 respectively. Changing the pair count changes the list length from ten entries.
        list.add(new Sprite(30, 0, 0, 5));
        list.add(new Sprite(31, 0, 0, 15));
        list.add(new Sprite(30, 0, 0, 5));
        list.add(new Sprite(31, 0, 0, 15));
        list.add(new Sprite(30, 0, 0, 5));
        list.add(new Sprite(31, 0, 0, 15));
        list.add(new Sprite(30, 0, 0, 5));
        list.add(new Sprite(31, 0, 0, 15));
        list.add(new Sprite(30, 0, 0, 5));
        list.add(new Sprite(31, 0, 0, 15));
        return list;
    }
    
    @Override
    public boolean getIsOneShot() {
        return true;
    }
}
