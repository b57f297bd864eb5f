/*
 * Row of the per-type views v_words or v_phrases, used by the word and phrase list screens to show
 * an entry together with whether it is already in favourites. It matches AppContent with one extra
 * text field, hasFavorites, read from the has_favorites column. Only id, native text, target text
 * and category id travel through a Parcel, written and read in that order, so background image and
 * the favourites flag are null in a copy rebuilt from a parcel.
 */
package jp.calvotra.travelkrjp.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Класс-отображение (view) для слов или фраз
 */

public class VAppContent implements Parcelable {

    //!!! ВАЖНО !!!
    //при изменении этого класса нужно синхронизировать его с классами
    //AppContent, VAllAppContent


    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;
    /**
     * The view's has_favorites value as text; the column comment says zero or more, and a non-zero
     * value marks the entry as present in favourites.
     */
    private String hasFavorites;

    /**
     * Views queried for words and phrases respectively; the projection below is the same for both.
     */
    public static final String WORDS_VIEW = "v_words";
    public static final String SENTENCES_VIEW = "v_phrases";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    // колонка в БД с id категории
    public static final String COLUMN_ID_CATEGORY = "id_category";
    // колонка в БД с названием файла с фоновой картинкой
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";
    // колонка в БД с cодержанием ноль или больше, чтоб определить наличие в избранном
    public static final String COLUMN_HAS_FAVORITES="has_favorites";

    /**
     * Six columns, ordered like the six-argument constructor's parameters.
     */
    public static String[] appContentColumns = new String[]{
            COLUMN_ID,
            COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY,
            COLUMN_ID_BACKGROUND_IMG,
            COLUMN_HAS_FAVORITES};

    /**
     * Ids default to 0 and strings to null until set.
     */
    public VAppContent(){

    }

    public VAppContent(long id, String nativeContent, String targetContent, long idCategory,
                       String backgroundImg, String hasFavorites) {
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
        this.hasFavorites = hasFavorites;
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

    public String getHasFavorites() {
        return hasFavorites;
    }

    public void setHasFavorites(String hasFavorites) {
        this.hasFavorites= hasFavorites;
    }

    //BEGIN PARCELABLE
    public static final Parcelable.Creator<VAppContent> CREATOR = new Parcelable.Creator<VAppContent>() {

        public VAppContent createFromParcel(Parcel in) {
            // Reads through the Parcel constructor in writeToParcel's order.
            return new VAppContent(in);
        }

        public VAppContent[] newArray(int size) {
            // New array with every element null.
            return new VAppContent[size];
        }
    };

    // конструктор, считывающий данные из парсла
    public VAppContent(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel src) {
        // Must keep the long, string, string, long order written by writeToParcel; backgroundImg
        // and hasFavorites are not restored.
        id = src.readLong();
        nativeContent = src.readString();
        targetContent = src.readString();
        idCategory = src.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Logs the flags at verbose level each time the object is flattened.
        Log.v("writeToParcel", "writeToParcel..."+flags);
        dest.writeLong(id);
        dest.writeString(nativeContent);
        dest.writeString(targetContent);
        dest.writeLong(idCategory);
    }
    //END PARCELABLE

}
