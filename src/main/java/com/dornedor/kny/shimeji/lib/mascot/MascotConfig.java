package com.dornedor.kny.shimeji.lib.mascot;

/**
 * How a mascot view plays: mode 0 on the phone's screen, 1 and 2 the special previews, 3 the detail
 * screen's scene. showSpecial / showSpecial2 hold the special's lock value: 0 (unlocked) lets the
 * walk pick that special.
 */
public class MascotConfig {

    public int mode;
    public int showSpecial;
    public int showSpecial2;

    public MascotConfig() {
    }

    public MascotConfig(int mode, int showSpecial, int showSpecial2) {
        this.mode = mode;
        this.showSpecial = showSpecial;
        this.showSpecial2 = showSpecial2;
    }
}
