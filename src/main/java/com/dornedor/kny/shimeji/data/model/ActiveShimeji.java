package com.dornedor.kny.shimeji.data.model;

/**
 * A mascot placed on the screen: a row of active_shimeji. Size and speed scale the mascot's frames
 * and steps; 1.0 is the mascot as drawn.
 */
public class ActiveShimeji {

    private int id;
    private int mascotID;
    private double size = 1.0;
    private double speed = 1.0;

    public ActiveShimeji() {
    }

    public ActiveShimeji(int mascotID) {
        this.mascotID = mascotID;
    }

    public int getId() {
        return id;
    }

    public int getMascotID() {
        return mascotID;
    }

    public double getSize() {
        return size;
    }

    public double getSpeed() {
        return speed;
    }

    public ActiveShimeji setId(int id) {
        this.id = id;
        return this;
    }

    public ActiveShimeji setMascotID(int mascotID) {
        this.mascotID = mascotID;
        return this;
    }

    public ActiveShimeji setSize(double size) {
        this.size = size;
        return this;
    }

    public ActiveShimeji setSpeed(double speed) {
        this.speed = speed;
        return this;
    }
}
