package com.dornedor.kny.shimeji.lib.mascot.animations;

/**
 * The way a mascot faces. Frames are drawn facing left; RIGHT mirrors them.
 */
public enum Direction {
    LEFT,
    RIGHT
}
