/*
 * Holds one word or phrase row from the words or phrases tables: its id, native and target text,
 * category id and background image file name, plus the table and column names and a projection
 * array for reading it. It can be passed between components as a Parcelable: writeToParcel
 * flattens id, native text, target text and category id in that order, and readFromParcel reads
 * them back in the same order. The background image name is not written to the parcel, so a copy
 * rebuilt from a parcel has backgroundImg null.
 */
package jp.calvotra.travelkrjp.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Класс для слов и фраз
 */

public class AppContent implements Parcelable {

    //!!! ВАЖНО !!!
    //при изменении этого класса нужно синхронизировать его с классами
    //VAppContent, VAllAppContent


    private long id;
    private String nativeContent;
    private String targetContent;
    private long idCategory;
    private String backgroundImg;

    /**
     * Names of the base tables for words and phrases; the view classes read the matching views
     * instead.
     */
    public static final String WORDS_TABLE = "tbl_words";
    public static final String SENTENCES_TABLE = "tbl_phrases";

    /**
     * Favourites tables; WordFragment and SentencesFragment pass these to
     * DatabaseHelper.addFavoritesContent to choose where a favourite is stored.
     */
    public static final String FAVORITES_WORDS_TABLE = "tbl_favorites_words";
    public static final String FAVORITES_SENTENCES_TABLE = "tbl_favorites_phrases";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    // колонка в БД с id категории
    public static final String COLUMN_ID_CATEGORY = "id_category";
    // колонка в БД с названием файла с фоновой картинкой
    public static final String COLUMN_ID_BACKGROUND_IMG = "background_img";

    /**
     * Projection for the five columns, in the same order as the parameters of the five-argument
     * constructor.
     */
    public static String[] appContentColumns = new String[]{
            COLUMN_ID,
            COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY,
            COLUMN_ID_BACKGROUND_IMG};

    /**
     * Leaves both ids at 0 and all strings null, for filling through the setters.
     */
    public AppContent(){

    }

    public AppContent(long id, String nativeContent, String targetContent, long idCategory,
                      String backgroundImg) {
        this.id = id;
        this.nativeContent = nativeContent;
        this.targetContent = targetContent;
        this.idCategory = idCategory;
        this.backgroundImg = backgroundImg;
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

    //BEGIN PARCELABLE
    public static final Parcelable.Creator<AppContent> CREATOR = new Parcelable.Creator<AppContent>() {

        public AppContent createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in writeToParcel's
            // order.
            return new AppContent(in);
        }

        public AppContent[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AppContent[size];
        }
    };

    // конструктор, считывающий данные из парсла
    public AppContent(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    public void readFromParcel(Parcel src) {
        // Read order long, string, string, long must mirror writeToParcel exactly; reordering
        // either method shifts every later value into the wrong field.
        id = src.readLong();
        nativeContent = src.readString();
        targetContent = src.readString();
        idCategory = src.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Logs the flags at verbose level on every write.
        Log.v("writeToParcel", "writeToParcel..."+flags);
        dest.writeLong(id);
        dest.writeString(nativeContent);
        dest.writeString(targetContent);
        dest.writeLong(idCategory);
    }
    //END PARCELABLE

}
