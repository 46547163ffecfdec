/*
 * Holds one vault folder and moves it between Android components as a Parcelable. writeToParcel
 * writes the id, name, description and default flag in that order. The Parcel constructor reads
 * them back in the same order and passes them to the four-argument constructor. A new field must
 * therefore go into both at the same position, or every later value is read into the wrong field.
 */
package com.drataro.activity.roomdb.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder of the document vault. Default categories are seeded when the database is created.
 */
public class VaultCategory implements Parcelable {

    private int id;
    private String categoryName;
    private String categoryDescription;
    private boolean isDefault;

    public VaultCategory(String categoryName, String categoryDescription, boolean isDefault) {
        this(0, categoryName, categoryDescription, isDefault);
    }

    public VaultCategory(int id, String categoryName, String categoryDescription, boolean isDefault) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryDescription = categoryDescription;
        this.isDefault = isDefault;
    }

    public VaultCategory(Parcel in) {
        // Java evaluates the arguments from left to right, so the reads follow the order of
        // writeToParcel: int, string, string, int.
        this(in.readInt(), in.readString(), in.readString(), in.readInt() != 0);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects of this class from a
     * Parcel, including arrays of them.
     */
    public static final Creator<VaultCategory> CREATOR = new Creator<VaultCategory>() {
        @Override
        public VaultCategory createFromParcel(Parcel in) {
            return new VaultCategory(in);
        }

        @Override
        public VaultCategory[] newArray(int size) {
            return new VaultCategory[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryName);
        dest.writeString(categoryDescription);
        // The boolean goes out as 1 or 0, and the reader turns any non-zero int back into true.
        dest.writeInt(isDefault ? 1 : 0);
    }
}
