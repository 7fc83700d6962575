/*
 * Holds a link, a target string and an on/off flag as a mutable bean. Each setter returns the same
 * instance so calls can be chained. The no-argument constructor leaves both strings null and the
 * flag false.
 */
package com.dornedor.kny.shimeji.server.config.shopping;

public class Shopping {

    private String link;
    private String target;
    private boolean enable;

    public Shopping() {
    }

    public Shopping(String link, String target, boolean enable) {
        this.link = link;
        this.target = target;
        this.enable = enable;
    }

    public String getLink() {
        return link;
    }

    public String getTarget() {
        return target;
    }

    public boolean isEnable() {
        return enable;
    }

    public Shopping setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public Shopping setLink(String link) {
        this.link = link;
        return this;
    }

    public Shopping setTarget(String target) {
        this.target = target;
        return this;
    }
}
