/*
 * Plain mutable value holding one frame: the image index, the x and y velocities, and how long the
 * frame lasts.
 */
package com.dornedor.kny.shimeji.lib.mascot.animations;

public class Sprite {
    public int index;
    public int xVelocity;
    public int yVelocity;
    public int duration;

    public Sprite(int imageIndex, int dx, int dy, int duration) {
        this.index = imageIndex;
        this.xVelocity = dx;
        this.yVelocity = dy;
        this.duration = duration;
    }
}
