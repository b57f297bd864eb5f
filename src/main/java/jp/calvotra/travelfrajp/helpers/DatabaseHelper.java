/*
 * Wraps an existing SQLite file that holds categories, phrases and words in tables and views, and
 * adds, lists and deletes rows in favorites tables whose names callers pass in. Each public method
 * follows the same order: openDatabase, one query or write, closing any cursor in a finally block,
 * closeDatabase, then return. Results are copied into new ArrayLists before the connection closes,
 * so callers never hold a live cursor. The private cursor methods turn the current row into an
 * entity by column position, which ties them to the column arrays passed to each query.
 */
package jp.calvotra.travelfrajp.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.travelfrajp.entities.AppContent;
import jp.calvotra.travelfrajp.entities.Category;
import jp.calvotra.travelfrajp.entities.VAllAppContent;
import jp.calvotra.travelfrajp.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "db_languages.db";
    public static final String DBLOCATION = "/data/data/jp.calvotra.travelfrajp/databases/";
    private Context mContext;
    /**
     * One connection reused by openDatabase while still open; every public method closes it before
     * returning.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Uses schema version 1 with an empty onCreate and onUpgrade, and queries go through
     * openDatabase rather than the helper's own open calls, so the tables and views must already
     * exist in the DBNAME file.
     */
    public DatabaseHelper(Context context) {

        super(context, DBNAME, null, 1);
        this.mContext = context;

    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void openDatabase(){
        // Resolves DBNAME inside the app's databases directory; OPEN_READWRITE without the create
        // flag makes openDatabase throw if that file is absent.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Opens only when no connection exists or the last one was closed, so two calls in a row
        // keep a single handle.
        if (mDatabase == null || !mDatabase.isOpen()){
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase(){
        if(mDatabase != null){
            mDatabase.close();
        }
    }

    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categories = new ArrayList<Category>();
        openDatabase();
        // Categories come sorted by name, with columns in the order of Category.allColumns that
        // cursorCategory reads by position.
        Cursor cursor = mDatabase.query("tbl_categories",
                Category.allColumns,
                null,
                null,
                null, // don't group the rows
                null, // don't filter by row groups
                "name");

        try {
            // The cursor starts before the first row, so an empty table gives an empty list.
            while (cursor.moveToNext()) {
                Category category = cursorCategory(cursor);
                Log.w("phrasebook from DB ", "" + category.getName());
                categories.add(category);
            }
        } finally {
            // Closing in finally releases the cursor even if mapping a row throws.
            cursor.close();
        }
        closeDatabase();
        return categories;

    }

    public ArrayList<VAllAppContent> getAllVAllAppContent() {
        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<VAllAppContent>();
        openDatabase();
        // Reads the combined v_phrases_words view ordered by _id, seven columns per row for
        // cursorVAllAppContent.
        Cursor cursor = mDatabase.query("v_phrases_words",
                VAllAppContent.appContentColumns,
                null,
                null,
                null, // don't group the rows
                null, // don't filter by row groups
                "_id");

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

    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long id_category) {
        Log.w("phrasebook", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<VAppContent>();
        openDatabase();
        // The id is written into the where clause as text, so 3 becomes id_category=3; rows are
        // sorted by native_content.
        Cursor cursor = mDatabase.query("v_phrases",
                VAppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null, // don't group the rows
                null, // don't filter by row groups
                "native_content");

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

    /**
     * Same filter and order as getAllVSentencesByCategoryId, but it reads the tbl_phrases table
     * and maps five columns through cursorAppContent instead of the view's six.
     */
    public ArrayList<AppContent> getAllSentencesByCategoryId(long id_category) {
        Log.w("phrasebook", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.query("tbl_phrases",
                AppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null, // don't group the rows
                null, // don't filter by row groups
                "native_content");

        try {
            while (cursor.moveToNext()) {
                AppContent sentence = cursorAppContent(cursor);
                Log.w("phrasebook from DB ", "" + sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<VAppContent> getAllVWordsByCategoryId(long id_category) {
        Log.w("phrasebook", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<VAppContent>();
        openDatabase();
        // Word counterpart of getAllVSentencesByCategoryId: it reads v_words with the same
        // id_category filter and native_content order and returns VAppContent rows.
        Cursor cursor = mDatabase.query("v_words",
                VAppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null, // don't group the rows
                null, // don't filter by row groups
                "native_content");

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


    public ArrayList<AppContent> getAllWordsByCategoryId(long id_category) {
        Log.w("phrasebook", "getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();
        // Reads the tbl_words table instead of the view, giving AppContent rows with five columns.
        Cursor cursor = mDatabase.query("tbl_words",
                AppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null, // don't group the rows
                null, // don't filter by row groups
                "native_content");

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
        ArrayList<AppContent> favoritesWords = new ArrayList<>();
        openDatabase();
        String groupBy = "native_content,target_content";
        // tableName goes into the query as given, so any favorites table with AppContent's columns
        // works; with GROUP BY, the other columns of each native/target pair come from one of its
        // grouped rows.
        Cursor cursor = mDatabase.query(tableName,
                AppContent.appContentColumns,
                null,
                null,
                groupBy, // group the rows in order to not display the duplicate rows
                null,
                "native_content");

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

    /**
     * Passing "1" as the where clause makes SQLite report how many rows were removed; 0 means the
     * table was already empty.
     */
    public int deleteAll(String tableName) {
        openDatabase();
        // Delete all rows
        int deleteResult = mDatabase.delete(tableName, "1", null);
        closeDatabase();
        return deleteResult;
    }

    /**
     * Removes the row with this _id and returns the count deleted, 0 when no row matches.
     */
    public int deleteFavoriteContent(String tableName, long _id) {
        openDatabase();
        int deleteResult = mDatabase.delete(tableName, "_id=" + _id, null);
        closeDatabase();
        return deleteResult;
    }

    /**
     * Copies four fields from the view entity, keeping the source _id, into tableName. Insert
     * returns the new row id or -1 when the row is rejected, which the fragments test with > 0.
     */
    public long addFavoritesContent(VAppContent appContent, String tableName) {
        Log.d("phrasebook T class", "Favorites CONTENT");
        ContentValues values = new ContentValues();
        values.put("_id", appContent.getId());
        values.put("native_content", appContent.getNativeContent());
        values.put("target_content", appContent.getTargetContent());
        values.put("id_category", appContent.getIdCategory());
        openDatabase();
        long returnValue = mDatabase.insert(tableName, null, values);
        closeDatabase();
        return returnValue;
    }

    /**
     * Same insert as addFavoritesContent, but it takes the combined VAllAppContent entity used by
     * the v_phrases_words listing.
     */
    public long addVAllAppContentToFavorites(VAllAppContent appContent, String tableName) {
        Log.d("DEV T class", "im hhere Favorites CONTENT");
        ContentValues values = new ContentValues();
        values.put("_id", appContent.getId());
        values.put("native_content", appContent.getNativeContent());
        values.put("target_content", appContent.getTargetContent());
        values.put("id_category", appContent.getIdCategory());
        openDatabase();
        long returnValue = mDatabase.insert(tableName, null, values);
        closeDatabase();
        return returnValue;
    }


    /**
     * Reads a long then three strings by position; reordering Category.allColumns would assign
     * values to the wrong fields.
     */
    private Category cursorCategory(Cursor cursor) {
        Category newCategory = new Category(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3));
        return newCategory;
    }

    /**
     * Positions 0 to 4 are read as long, string, string, long, string and must match
     * AppContent.appContentColumns.
     */
    private AppContent cursorAppContent(Cursor cursor) {
        AppContent appcontent = new AppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4));
        return appcontent;

    }

    /**
     * Reads six columns by position in the order of VAppContent.appContentColumns, so this mapping
     * serves both v_phrases and v_words.
     */
    private VAppContent cursorVAppContent(Cursor cursor) {
        VAppContent appcontent = new VAppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getString(5));
        return appcontent;

    }

    /**
     * Seven positional columns in the order of VAllAppContent.appContentColumns, used only for the
     * v_phrases_words view.
     */
    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        VAllAppContent vAllAppContent = new VAllAppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6));
        return vAllAppContent;

    }




}
