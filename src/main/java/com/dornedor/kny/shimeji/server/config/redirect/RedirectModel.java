/*
 * Holds a flag, a title, a message and a target URL for a redirect notice. Only the four-argument
 * constructor exists, so every field must be supplied when the object is created. Chained setters,
 * each returning this, can change the fields afterwards.
 */
package com.dornedor.kny.shimeji.server.config.redirect;

public class RedirectModel {

    /**
     * Exposed through isEnable, and nothing in this class acts on it.
     */
    private boolean enable;
    private String title;
    private String message;
    private String redirectUrl;

    public RedirectModel(boolean enable, String title, String message, String redirectUrl) {
        this.enable = enable;
        this.title = title;
        this.message = message;
        this.redirectUrl = redirectUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return enable;
    }

    public RedirectModel setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public RedirectModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public RedirectModel setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public RedirectModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
