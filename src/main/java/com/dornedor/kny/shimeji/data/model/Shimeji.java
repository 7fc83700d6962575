/*
 * Carries one catalogue mascot and flattens it into a Parcel field by field. writeToParcel writes
 * nine values in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so adding or reordering a field means changing both methods together.
 * Each setter returns the object, so a row can be filled in one chained expression.
 */
package com.dornedor.kny.shimeji.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mascot of the catalogue: a row of the shimeji table. Lock values: 1 locked, 0 unlocked, -1
 * (specials only) the mascot has no such special. Parcelable, so screens hand it on as an extra.
 */
public class Shimeji implements Parcelable {

    private int mascotID;
    private String name;
    private String category;
    private String thumb;
    private String url;
    private int lock;
    private int specialLock;
    private int special2Lock;
    private String created;

    public Shimeji() {
    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel exactly; a read
     * out of order shifts every later value into the wrong field, for example the name landing in
     * category.
     */
    protected Shimeji(Parcel in) {
        mascotID = in.readInt();
        name = in.readString();
        category = in.readString();
        thumb = in.readString();
        url = in.readString();
        lock = in.readInt();
        specialLock = in.readInt();
        special2Lock = in.readInt();
        created = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects; newArray
     * only allocates an array whose entries are all null.
     */
    public static final Creator<Shimeji> CREATOR = new Creator<Shimeji>() {
        @Override
        public Shimeji createFromParcel(Parcel in) {
            return new Shimeji(in);
        }

        @Override
        public Shimeji[] newArray(int size) {
            return new Shimeji[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is one int, four strings, three ints and a final string, the same order the
        // Parcel constructor reads. Parcel.writeString accepts null, and readString gives null
        // back for it.
        dest.writeInt(mascotID);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeInt(lock);
        dest.writeInt(specialLock);
        dest.writeInt(special2Lock);
        dest.writeString(created);
    }

    public int getMascotID() {
        return mascotID;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public int getLock() {
        return lock;
    }

    public int getSpecialLock() {
        return specialLock;
    }

    public int getSpecial2Lock() {
        return special2Lock;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Every setter returns this, so a row can be built in one expression, for example new
     * Shimeji().setMascotID(5).setLock(0).
     */
    public Shimeji setMascotID(int mascotID) {
        this.mascotID = mascotID;
        return this;
    }

    public Shimeji setName(String name) {
        this.name = name;
        return this;
    }

    public Shimeji setCategory(String category) {
        this.category = category;
        return this;
    }

    public Shimeji setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public Shimeji setUrl(String url) {
        this.url = url;
        return this;
    }

    public Shimeji setLock(int lock) {
        this.lock = lock;
        return this;
    }

    public Shimeji setSpecialLock(int specialLock) {
        this.specialLock = specialLock;
        return this;
    }

    public Shimeji setSpecial2Lock(int special2Lock) {
        this.special2Lock = special2Lock;
        return this;
    }

    public Shimeji setCreated(String created) {
        this.created = created;
        return this;
    }
}
