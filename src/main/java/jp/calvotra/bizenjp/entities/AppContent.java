/*
 * Holds one word or sentence row (an id, native and target text, a category id and a background
 * image name) and names the columns and tables such rows are stored in. Instances cross Android
 * component boundaries as parcels. writeToParcel flattens four fields, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. The background image is not part of
 * the parcel, so a copy rebuilt from one has it null.
 */
package jp.calvotra.bizenjp.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class AppContent implements Parcelable {

    /* Constants */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";

    public static final String WORDS_TABLE = "tbl_words";
    public static final String SENTENCES_TABLE = "tbl_phrases";
    /**
     * The two favorites tables are the targets the fragments pass to
     * DatabaseHelper.addFavoritesContent.
     */
    public static final String FAVORITES_SENTENCES_TABLE = "tbl_favorites_phrases";
    public static final String FAVORITES_WORDS_TABLE = "tbl_favorites_words";

    /**
     * Five column names, in the same order as the constructor's parameters.
     */
    public static String[] appContentColumns = new String[]{
            COLUMN_ID, COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY, COLUMN_ID_BACKGROUND_IMG
    };

    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;

    public AppContent(long id, String nativeContent, String targetContent, long idCategory, String backgroundImg) {
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
    }

    public AppContent() {
    }

    // Getters and Setter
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


    /**
     * Reached through CREATOR; the fields are filled by readFromParcel, and backgroundImg keeps
     * its default null.
     */
    public AppContent(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads must match writeToParcel exactly in type and order (long, string, string, long);
     * adding a field to only one side shifts every later read.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        nativeContent = in.readString();
        targetContent = in.readString();
        idCategory = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Logs the flags at verbose level on every write.
        Log.v("writeToParcel", "writeToParcel..." + flags);

        dest.writeLong(id);
        dest.writeString(nativeContent);
        dest.writeString(targetContent);
        dest.writeLong(idCategory);

    }

    /**
     * Android finds this static field by name to unparcel instances; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<AppContent> CREATOR
            = new Parcelable.Creator<AppContent>() {
        public AppContent createFromParcel(Parcel in) {
            return new AppContent(in);
        }

        public AppContent[] newArray(int size) {
            return new AppContent[size];
        }
    };


}
