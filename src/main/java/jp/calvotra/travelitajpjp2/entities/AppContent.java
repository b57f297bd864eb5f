/*
 * Holds one row of the word or phrase tables, or of their favorites tables, as a plain object,
 * together with the table and column names used to query them. It can also be passed between
 * Android components through a Parcel. A row is built either with the full constructor or with the
 * no-argument constructor plus setters. The Parcel constructor rebuilds an object by reading its
 * fields back in the order writeToParcel wrote them.
 */
package jp.calvotra.travelitajpjp2.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class AppContent implements Parcelable {

    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;

//  TABLE

    public static final String WORDS_TABLE = "tbl_words";
    /**
     * Favorites tables, one for words and one for phrases, are the targets the fragments pass to
     * DatabaseHelper.addFavoritesContent.
     */
    public static final String FAVORITES_WORDS_TABLE = "tbl_favorites_words";
    /**
     * Sentence content is stored under the phrases table name, so "sentences" in the code and
     * "phrases" in the database refer to the same data.
     */
    public static final String SENTENCES_TABLE = "tbl_phrases";
    public static final String FAVORITES_SENTENCES_TABLE = "tbl_favorites_phrases";


//  COLUMNS

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";


    /**
     * The columns are listed in the same order as the full constructor's parameters, so a query
     * projection and the constructor call line up.
     */
    public static String[] appContentColumns = {COLUMN_ID, COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY, COLUMN_ID_BACKGROUND_IMG};


    public AppContent(long id, String nativeContent, String targetContent, long idCategory, String backgroundImg) {
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
    }

    public AppContent() {

    }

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
     * Builds an object from a Parcel for CREATOR by delegating to readFromParcel.
     */
    public AppContent(Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     * Android looks up this static CREATOR field to unparcel AppContent objects; newArray only
     * allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<AppContent> CREATOR = new Parcelable.Creator<AppContent>() {
        public AppContent createFromParcel(Parcel in) {
            return new AppContent(in);
        }

        public AppContent[] newArray(int size) {
            return new AppContent[size];
        }
    };

    /**
     * Reads a long, a string, a string and then a long, which is exactly the order writeToParcel
     * writes them; changing one side without the other shifts every later field. backgroundImg is
     * not read, so it stays null on an object built from a Parcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        nativeContent = in.readString();
        targetContent = in.readString();
        idCategory = in.readLong();

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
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
}
