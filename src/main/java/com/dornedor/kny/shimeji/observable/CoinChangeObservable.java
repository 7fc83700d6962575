package com.dornedor.kny.shimeji.observable;

import java.util.Observable;

public class CoinChangeObservable extends Observable {
    private static CoinChangeObservable instance;

    private CoinChangeObservable() {
    }

    public static CoinChangeObservable getInstance() {
        if (instance == null) {
            instance = new CoinChangeObservable();
        }
        return instance;
    }
    public void notifyCoinsChanged(int coins) {
        // Observers are only notified once the state is marked as changed
        setChanged();
        notifyObservers(coins);
    }

}
