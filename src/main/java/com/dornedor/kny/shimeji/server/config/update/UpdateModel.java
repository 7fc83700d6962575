/*
 * Describes an update notice: an enable flag, a numeric version code, a display version name, a
 * title and a message. The sole constructor takes all five values. Each setter replaces one field
 * and returns this for chaining.
 */
package com.dornedor.kny.shimeji.server.config.update;

public class UpdateModel {

    private boolean enable;
    /**
     * A long, kept apart from versionName, and this class never checks that the two agree.
     */
    private long versionCode;
    private String versionName;
    private String title;
    private String message;

    public UpdateModel(boolean enable, long versionCode, String versionName, String title, String message) {
        this.enable = enable;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.title = title;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isEnable() {
        return enable;
    }

    public UpdateModel setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public UpdateModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public UpdateModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateModel setVersionCode(long versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateModel setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }
}
