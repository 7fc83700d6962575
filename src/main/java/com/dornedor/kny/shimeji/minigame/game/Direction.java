package com.dornedor.kny.shimeji.minigame.game;

/**
 * The step a board route takes into a cell; None for the route's first cell.
 */
public enum Direction {
    None,
    Left,
    Right,
    Up,
    Down
}
