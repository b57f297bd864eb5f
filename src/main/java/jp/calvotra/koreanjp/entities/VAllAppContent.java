/*
 * Holds one row of the combined view named by TABLE_NAME, carrying the same five values as
 * AppContent plus a favorites flag and a content type. The column constants name the view's
 * columns and appContentColumns gathers all seven of them. Like AppContent it parcels only four
 * values in the same order, so a copy rebuilt from a Parcel keeps its id, both texts and category
 * but has null for the background image, the favorites flag and the content type.
 */
package jp.calvotra.koreanjp.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Row of the combined phrases and words view.
 * It is used to read the results from the database.
 * It implements Parcelable so it can be passed around.
 */
public class VAllAppContent implements Parcelable {

    public static final String TABLE_NAME = "v_phrases_words";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";

    /**
     * These two columns are present only in this view, not in the AppContent tables, and both are
     * kept as Strings rather than converted to other types.
     */
    public static final String COLUMN_HAS_FAVORITES = "has_favorites";
    public static final String COLUMN_CONTENT_TYPE = "content_type";

    /**
     * Seven names in the same order as the fields below and the value constructor's parameters.
     */
    public static String[] appContentColumns = {
            COLUMN_ID,
            COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY,
            COLUMN_ID_BACKGROUND_IMG,
            COLUMN_HAS_FAVORITES,
            COLUMN_CONTENT_TYPE
    };


    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;
    private String hasFavorites;
    private String contentType;

    /**
     * Parameters follow the order of appContentColumns, so callers building a row from query
     * results can pass values column by column.
     */
    public VAllAppContent(long _id, String _native, String target, long idCategory, String backgroundImg, String hasFavorites, String contentType) {
        this.id = _id;
        this.nativeContent = _native;
        this.targetContent = target;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
        this.hasFavorites = hasFavorites;
        this.contentType = contentType;
    }

    /**
     * Leaves ids at 0 and all strings at null until the setters or readFromParcel fill them.
     */
    public VAllAppContent() {}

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

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    // only id, contents and category are parcelled
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Log.v("writeToParcel", "writeToParcel..." + flags);
        // The order long, string, string, long must match readFromParcel exactly; adding a field
        // means adding it at the same position on both sides.
        out.writeLong(id);
        out.writeString(nativeContent);
        out.writeString(targetContent);
        out.writeLong(idCategory);

    }

    /**
     * Restores only the first four fields, so backgroundImg, hasFavorites and contentType stay
     * null on the new object.
     */
    public VAllAppContent(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Mirrors writeToParcel field by field; a read in a different order would place text into
        // the wrong field or misread the longs.
        id = in.readLong();
        nativeContent = in.readString();
        targetContent = in.readString();
        idCategory = in.readLong();

    }

    /**
     * Android looks up this public static field by the name CREATOR when rebuilding objects, so it
     * must keep that name; newArray allocates an array of the given size with null entries.
     */
    public static final Parcelable.Creator<VAllAppContent> CREATOR
            = new Parcelable.Creator<VAllAppContent>() {
        public VAllAppContent createFromParcel(Parcel in) {
            return new VAllAppContent(in);
        }

        public VAllAppContent[] newArray(int size) {
            return new VAllAppContent[size];
        }
    };
}
