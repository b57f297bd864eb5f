/*
 * Holds one row of the view named by TABLE_NAME. It carries the same id, texts, category id and
 * background value as the other entries, plus hasFavorites and contentType strings. The column
 * constants name that view's seven columns, and appContentColumns lists them in the same order as
 * the seven-argument constructor. Parcelable support moves an entry between Android components, so
 * writeToParcel and readFromParcel must keep one field order.
 */
package jp.calvotra.travelfrajp.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class VAllAppContent implements Parcelable{
    // Declaration des variables
    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;
    /**
     * hasFavorites and contentType are held as plain strings, with no parsing or checking in this
     * class.
     */
    private String hasFavorites;
    private String contentType;

    // Declaration des constantes
    public static  final String TABLE_NAME = "v_phrases_words";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";
    public static final String COLUMN_HAS_FAVORITES = "has_favorites";
    public static final String COLUMN_CONTENT_TYPE = "content_type";

    /**
     * Listed in the same order as the seven-argument constructor's parameters, from id through
     * contentType.
     */
    public static String[] appContentColumns = {COLUMN_ID, COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY, COLUMN_ID_BACKGROUND_IMG, COLUMN_HAS_FAVORITES, COLUMN_CONTENT_TYPE};

    // Constructor
    public VAllAppContent(long id, String nativeContent, String targetContent, long idCategory, String backgroundImg, String hasFavorites, String contentType){
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
        this.hasFavorites = hasFavorites;
        this.contentType = contentType;
    }

    /**
     * Empty constructor: the strings stay null and the ids zero until the setters fill them.
     */
    public VAllAppContent(){}

    // Getters and Setters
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    // Creating object from Parcel
    public VAllAppContent(Parcel in) {
        // Rebuilds an entry from a Parcel filled by writeToParcel.
        readFromParcel(in);
    }

    //Read from parcel the data we stored earlier
    public void readFromParcel(Parcel in) {
        // Reads must follow the write order: long id, native string, target string, long category
        // id. Any change to one method must be mirrored in the other, or values land in the wrong
        // fields.
        id = in.readLong();
        nativeContent = in.readString();
        targetContent = in.readString();
        idCategory = in.readLong();
    }

    // Parcelable interface, permet de definir la constante CREATOR
    public static final Creator<VAllAppContent> CREATOR  =
            new Creator<VAllAppContent>() {
                public VAllAppContent createFromParcel(Parcel in) {
                    return new VAllAppContent(in);
                }
                public VAllAppContent[] newArray(int size) {
                    return new VAllAppContent[size];
                }
            };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    //Store data in parcel
    public void writeToParcel(Parcel dest, int flags) {
        // Logs the flags at verbose level on each write, then writes the fields in the order
        // readFromParcel expects.
        Log.v("writeToParcel", "writeToParcel..."+flags);
        dest.writeLong(id);
        dest.writeString(nativeContent);
        dest.writeString(targetContent);
        dest.writeLong(idCategory);
    }
}
