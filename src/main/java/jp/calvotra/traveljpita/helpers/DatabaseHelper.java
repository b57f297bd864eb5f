/*
 * Wraps a prepackaged SQLite database of categories, phrases, words and favorites. Each public
 * query or write first calls openDatabase, then works through the single shared mDatabase field,
 * and calls closeDatabase before returning normally. The private cursor mappers turn rows into
 * entity objects by reading columns by position, in the order of each entity's column array.
 * Category filters put the id into the where clause, and favorites are stored by copying an item's
 * id, both texts and its category into the named table.
 */
package jp.calvotra.traveljpita.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.traveljpita.entities.AppContent;
import jp.calvotra.traveljpita.entities.Category;
import jp.calvotra.traveljpita.entities.VAllAppContent;
import jp.calvotra.traveljpita.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper{

    public static final String DBNAME = "db_languages.db";
    public static final String DBLOCATION = "/data/data/jp.calvotra.traveljpita/databases/";
    private Context mContext;
    /**
     * Shared by every method. closeDatabase closes it but keeps the reference, which is why
     * openDatabase checks isOpen as well as null.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context){
        // Version 1 with no cursor factory. onCreate and onUpgrade do nothing, because reads and
        // writes go through openDatabase rather than the helper's own database getters.
        super (context, DBNAME, null,1);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the file at the app's standard database path directly, in read-write mode and without
     * the create flag, so the file must already exist there. A call while the handle is already
     * open reuses it.
     */
    public void openDatabase(){
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if(mDatabase == null || !mDatabase.isOpen())
        {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }


    public void closeDatabase(){
        // The null check makes this harmless when openDatabase was never called.
        if(mDatabase!= null){
            mDatabase.close();
        }
    }

    public ArrayList<Category> getAllCategories() {

        ArrayList<Category> categoryList = new ArrayList<Category>();
        openDatabase();

        // Categories are sorted by name, and the cursor is closed in finally even if mapping a row
        // throws.
        Cursor cursor = mDatabase.query("tbl_categories", Category.allColumns,
                null, null, null, null, "name");
        try {
            while (cursor.moveToNext()) {

                Category category = cursorCategory(cursor);
                Log.w("appstude from DB ",""+category.getName());
                categoryList.add(category);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();
        return categoryList;
    }

    public ArrayList<VAllAppContent> getAllVAllAppContent() {

        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<VAllAppContent>();
        openDatabase();

        // Reads the combined phrases and words view ordered by _id; each row has one more column
        // than VAppContent.
        Cursor cursor = mDatabase.query("v_phrases_words",VAllAppContent.appContentColumns,
                null, null, null, null, "_id");

        try {
            while (cursor.moveToNext()) {

                VAllAppContent vAllappcontent = cursorVAllAppContent(cursor);

                vAllAppContentList.add(vAllappcontent);
            }

        } finally {
            cursor.close();

        }
        closeDatabase();
        return vAllAppContentList;
    }


    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long idCategory) {

        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<VAppContent>();
        openDatabase();

        // Filters on id_category and sorts by native text. These view rows map to VAppContent with
        // six columns, whereas the tbl_phrases query below maps five columns to AppContent.
        Cursor cursor = mDatabase.query("v_phrases", VAppContent.appContentColumns,
                "id_category=" + idCategory, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {

                VAppContent sentence = cursorVAppContent(cursor);

                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<AppContent> getAllSentencesByCategoryId(long idCategory) {

        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<AppContent>();
        openDatabase();

        Cursor cursor = mDatabase.query("tbl_phrases", AppContent.appContentColumns,
                "id_category=" + idCategory, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {

                AppContent sentence = cursorAppContent(cursor);

                Log.w("appstude from DB ",""+sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<VAppContent> getAllVWordsByCategoryId(long categoryID) {

        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<VAppContent>();
        openDatabase();

        Cursor cursor = mDatabase.query("v_words", VAppContent.appContentColumns,
                "id_category=" + categoryID, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {

                VAppContent word = cursorVAppContent(cursor);
                wordsList.add(word);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return wordsList;
    }

    public ArrayList<AppContent> getAllWordsByCategoryId(long categoryID) {

        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<AppContent>();
        openDatabase();

        // Same filter and order as the v_words query above, but reads the base table into the
        // five-column AppContent.
        Cursor cursor = mDatabase.query("tbl_words", AppContent.appContentColumns,
                "id_category=" + categoryID, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {

                AppContent word = cursorAppContent(cursor);
                wordsList.add(word);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return wordsList;
    }

    public ArrayList<AppContent> getAllFavoritesContent(String tableName) {

        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");

        ArrayList<AppContent> favoritesWords = new ArrayList<AppContent>();
        openDatabase();
        // Grouping by the native and target pair returns one row per pair, so an item added twice
        // is listed once. Example: rows ("a","x"), ("a","x") and ("b","y") give two results.
        String groupBy = "native_content,target_content";
        Cursor cursor = mDatabase.query(tableName, AppContent.appContentColumns, null, null,
                groupBy, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                AppContent fw = cursorAppContent(cursor);
                favoritesWords.add(fw);
            }
        } finally {
            cursor.close();

        }

        closeDatabase();
        return favoritesWords;
    }

    public int deleteAll(String tableName){
        openDatabase();
        // The where clause "1" matches every row, so the returned count is the number of rows
        // removed.
        int selectedCount = mDatabase.delete(tableName, "1", null);
        closeDatabase();
        return  selectedCount;
    }

    public int deleteFavoriteContent(String tableName, long favoriteId){
        openDatabase();
        // Removes the row whose _id equals favoriteId and returns 0 if none matches.
        int selectedCount = mDatabase.delete(tableName, "_id=" + favoriteId, null);
        closeDatabase();
        return  selectedCount;
    }

    public long addFavoritesContent(VAppContent vacontent, String tableName) {
        Log.d("appstude T class","Favorites CONTENT");

        long returnValue = 0;
        ContentValues values = new ContentValues();
        // The source row's _id is kept rather than letting the table assign one.
        values.put("_id", vacontent.getId());
        values.put("native_content", vacontent.getNativeContent());
        values.put("target_content", vacontent.getTargetContent());
        values.put("id_category", vacontent.getIdCategory());

        openDatabase();
        // Insert returns the new row id, or -1 on an error such as a constraint conflict; the
        // fragments treat anything not above 0 as not added.
        returnValue = mDatabase.insert(tableName, null, values);
        closeDatabase();
        return returnValue;
    }

    /**
     * Stores the same four columns as addFavoritesContent, taken from a VAllAppContent; that
     * object's extra seventh column is not written.
     */
    public long addVAllAppContentToFavorites(VAllAppContent vAllacontent, String tableName) {
        Log.d("ROWAN T class","im hhere Favorites CONTENT");

        long returnValue = 0;
        ContentValues values = new ContentValues();
        values.put("_id", vAllacontent.getId());
        values.put("native_content", vAllacontent.getNativeContent());
        values.put("target_content", vAllacontent.getTargetContent());
        values.put("id_category", vAllacontent.getIdCategory());

        openDatabase();
        returnValue = mDatabase.insert(tableName, null, values);
        closeDatabase();
        return returnValue;
    }

    /**
     * Positions 0 to 3 follow the order of Category.allColumns, so reordering that array changes
     * which value goes to which constructor argument.
     */
    private Category cursorCategory(Cursor cursor) {
        Category newCategory = new Category(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3));

        return (newCategory);
    }

    /**
     * Reads five columns by position: a long at 0, strings at 1 and 2, a long at 3 and a string at
     * 4.
     */
    private AppContent cursorAppContent(Cursor cursor) {
        AppContent appcontent = new AppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4));

        return (appcontent);
    }

    /**
     * The same first five positions as cursorAppContent plus a string at index 5.
     */
    private VAppContent cursorVAppContent(Cursor cursor) {
        VAppContent vappcontent = new VAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4), cursor.getString(5));

        return (vappcontent);
    }

    /**
     * Seven positions: those of cursorVAppContent plus one more string at index 6.
     */
    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        VAllAppContent vAllAppContent = new VAllAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));

        return (vAllAppContent);
    }
}
