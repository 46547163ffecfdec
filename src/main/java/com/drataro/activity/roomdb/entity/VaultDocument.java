/*
 * Maps one Room row of the vault_document table, describing a stored document by category, name,
 * description and an image string. The same object can also cross Android component boundaries as
 * a Parcelable. Writing to a Parcel and rebuilding from one must use the same field order, so
 * writeToParcel and the Parcel constructor work as a matched pair. The four-argument constructor
 * builds a record that has no id yet, so Room assigns one on insert.
 */
package com.drataro.activity.roomdb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "vault_document")
public class VaultDocument implements Parcelable {
    /**
     * Room generates this value on insert when it is 0, the default left by the four-argument
     * constructor.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "CategoryId")
    private int catId;
    @ColumnInfo(name = "documentName")
    private String documentName;
    @ColumnInfo(name = "documentDescription")
    private String documentDescription;
    @ColumnInfo(name = "documentImage")
    private String documentImage;

    /**
     * Reads fields in the order writeToParcel writes them: id, catId, then three strings; any
     * change to one side must be made to the other.
     */
    public VaultDocument(Parcel in) {
        id = in.readInt();
        catId = in.readInt();
        documentName = in.readString();
        documentDescription = in.readString();
        documentImage = in.readString();
    }



    /**
     * Android finds this field by name to rebuild objects; newArray only sizes arrays and fills no
     * elements.
     */
    public static final Creator<VaultDocument> CREATOR = new Creator<VaultDocument>() {
        @Override
        public VaultDocument createFromParcel(Parcel in) {
            return new VaultDocument(in);
        }

        @Override
        public VaultDocument[] newArray(int size) {
            return new VaultDocument[size];
        }
    };

    public int getCatId() {
        return catId;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public String getDocumentImage() {
        return documentImage;
    }

    public String getDocumentName() {
        return documentName;
    }

    public int getId() {
        return id;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public void setDocumentImage(String documentImage) {
        this.documentImage = documentImage;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(catId);
        dest.writeString(documentName);
        dest.writeString(documentDescription);
        dest.writeString(documentImage);
    }

    public VaultDocument(int id, int catId, String documentName, String documentDescription, String documentImage) {
        this.id = id;
        this.catId = catId;
        this.documentName = documentName;
        this.documentDescription = documentDescription;
        this.documentImage = documentImage;
    }

    public VaultDocument( int catId, String documentName, String documentDescription, String documentImage) {
        this.catId = catId;
        this.documentName = documentName;
        this.documentDescription = documentDescription;
        this.documentImage = documentImage;
    }
}
