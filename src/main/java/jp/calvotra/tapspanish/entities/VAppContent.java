/*
 * Holds one row of either the words view or the phrases view, which share the table columns plus a
 * favorites marker. The two view names, six column names and a projection array let queries read
 * either view with the same column list. The fragments receive these objects from their adapter
 * and pass them to the favorites and share code. As a Parcelable it writes id, native text, target
 * text and category id in that order, and the Parcel constructor reads those four back through
 * readFromParcel.
 */
package jp.calvotra.tapspanish.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Entity mapped to views V_WORDS and V_PHRASES
 * id, native_content, target_content, id_category, background_img, has_favorites
 */

public class VAppContent implements Parcelable{

    /**
     * Both views share the columns below, so one class and one projection serve either.
     */
    public static final String WORDS_VIEW = "v_words";
    public static final String SENTENCES_VIEW = "v_phrases";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";
    public static final String COLUMN_HAS_FAVORITES= "has_favorites";

    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;
    /**
     * Kept as the raw string the view column yields, not converted to a boolean.
     */
    private String hasFavorites;

    /**
     * Six names in field order; a cursor from this projection has has_favorites at index 5.
     */
    public static String[] appContentColumns = {
            COLUMN_ID,
            COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY,
            COLUMN_ID_BACKGROUND_IMG,
            COLUMN_HAS_FAVORITES
    };

    public VAppContent(long id, String nativeContent, String targetContent, long idCategory, String backgroundImg, String hasFavorites) {
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
        this.hasFavorites = hasFavorites;
    }

    /**
     * Leaves both ids at 0 and all four strings null.
     */
    public VAppContent(){}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNativeContent() {
        return nativeContent;
    }

    public void setNativeContent(String nativeContent) {
        this.nativeContent = nativeContent;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public long getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(long idCategory) {
        this.idCategory = idCategory;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getHasFavorites() {
        return hasFavorites;
    }

    public void setHasFavorites(String hasFavorites) {
        this.hasFavorites = hasFavorites;
    }

    /** Recreates the object from a Parcel. */
    public VAppContent(Parcel in )  {
        readFromParcel(in);
    }

    /**
     * The read sequence long, string, string, long must mirror writeToParcel, since Parcel values
     * are read back by position only.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        nativeContent = in.readString();
        targetContent = in.readString();
        idCategory = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;

    }

    /** Save the object to a Parcel. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Verbose log of the flags on every write.
        Log.v("writeToParcel", "writeToParcel..."+flags);
        dest.writeLong(id);
        dest.writeString(nativeContent);
        dest.writeString(targetContent);
        dest.writeLong(idCategory);
    }

    /** This field is needed for Android to be able to
     * create new objects, individually or as arrays. */
    public static final Parcelable.Creator<VAppContent> CREATOR = new Parcelable.Creator<VAppContent>() {
        public VAppContent createFromParcel(Parcel in) {
            return new VAppContent(in);
        }

        // Returns a null-filled array of the given size.
        public VAppContent[] newArray(int size) {
            return new VAppContent[size];
        }
    };

}
