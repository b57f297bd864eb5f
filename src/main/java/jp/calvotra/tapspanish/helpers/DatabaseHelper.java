/*
 * Reads and writes a prebuilt SQLite database of categories, phrases, words, views over them, and
 * favorites tables whose name the caller passes in. Every public query, insert or delete first
 * calls openDatabase, does one operation on the shared mDatabase handle, and calls closeDatabase
 * before returning, so callers get plain lists or counts and never a live cursor. Rows become
 * entity objects through private mappers that read columns by position. With onCreate and
 * onUpgrade empty, nothing here builds the schema or data, so the file must already exist at the
 * app's database path.
 */
package jp.calvotra.tapspanish.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.tapspanish.entities.AppContent;
import jp.calvotra.tapspanish.entities.Category;
import jp.calvotra.tapspanish.entities.VAllAppContent;
import jp.calvotra.tapspanish.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept only to resolve the database path in openDatabase.
     */
    private Context mContext;
    /**
     * Shared handle used by every method; closeDatabase closes it but leaves the reference set,
     * which is why openDatabase tests isOpen as well as null.
     */
    private SQLiteDatabase mDatabase;

    public static final String DBLOCATION = "/data/data/jp.calvotra.tapspanish/databases/";
    public static final String DBNAME = "db_languages.db";

    public DatabaseHelper(Context context) {
        // Version 1 is handed to SQLiteOpenHelper, but no method here calls getReadableDatabase or
        // getWritableDatabase, so onCreate and onUpgrade are not reached through them.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opens the file directly with OPEN_READWRITE and keeps an already open handle, so repeated
     * calls do not open a second connection; without a create flag a missing file makes
     * openDatabase throw rather than create it.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Does nothing if openDatabase was never called.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Returns every category ordered by name; an empty table gives an empty list, not null.
     */
    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categoriesList = new ArrayList<>();

        openDatabase();

        // Columns come back in the order of Category.allColumns, which cursorCategory reads by
        // index.
        Cursor cursor = mDatabase.query("tbl_categories", Category.allColumns, null, null, null, null, "name");

        try {
            while (cursor.moveToNext()) {
                Category category = cursorCategory(cursor);
                Log.w("demoapp from DB ", "" + category.getName());
                categoriesList.add(category);

            }
        } finally {
            // Closed in finally so the cursor is released even if mapping a row throws;
            // closeDatabase is outside that finally, so after such an exception the handle stays
            // open and the next openDatabase reuses it.
            cursor.close();
        }

        // Runs only after every row has been copied into the list and the cursor closed.
        this.closeDatabase();

        return categoriesList;
    }

    /**
     * Reads every row of the v_phrases_words view ordered by _id, mapping seven columns each.
     */
    public ArrayList<VAllAppContent> getAllVAllAppContent() {

        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<>();

        openDatabase();

        Cursor cursor = mDatabase.query("v_phrases_words", VAllAppContent.appContentColumns, null, null, null, null,
                "_id");

        try {
            while (cursor.moveToNext()) {
                VAllAppContent vAllappcontent = cursorVAllAppContent(cursor);
                vAllAppContentList.add(vAllappcontent);
            }
        } finally {
            cursor.close();
        }

        this.closeDatabase();

        return vAllAppContentList;
    }

    /**
     * Same filter and order as getAllSentencesByCategoryId, but against the v_phrases view and
     * mapping six columns into VAppContent.
     */
    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long categoryId) {

        Log.w("demoapp", "getAllSentencesByCategoryId called");


        ArrayList<VAppContent> sentenceslist = new ArrayList<>();

        openDatabase();

        // The long id is concatenated into the where clause, so 4 gives "id_category=4"; a
        // category with no rows yields an empty list.
        Cursor cursor = mDatabase.query("v_phrases", VAppContent.appContentColumns, "id_category=" + categoryId, null,
                null, null, "native_content");

        try {
            while (cursor.moveToNext()) {
                VAppContent sentence = cursorVAppContent(cursor);


                sentenceslist.add(sentence);

            }
        } finally {
            cursor.close();
        }

        this.closeDatabase();
        return sentenceslist;
    }

    /**
     * Phrases of one category from tbl_phrases, sorted by native_content and mapped as five-column
     * AppContent.
     */
    public ArrayList<AppContent> getAllSentencesByCategoryId(long categoryId) {

        Log.w("demoapp", "getAllSentencesByCategoryId called");

        ArrayList<AppContent> sentenceslist = new ArrayList<>();

        openDatabase();

        Cursor cursor = mDatabase.query("tbl_phrases", AppContent.appContentColumns, "id_category=" + categoryId, null,
                null, null, "native_content");

        try {
            while (cursor.moveToNext()) {
                AppContent sentence = cursorAppContent(cursor);
                Log.w("demoapp from DB ", "" + sentence.getTargetContent());

                sentenceslist.add(sentence);

            }
        } finally {
            cursor.close();
        }

        this.closeDatabase();
        return sentenceslist;
    }


    /**
     * Words of one category from the v_words view, sorted by native_content.
     */
    public ArrayList<VAppContent> getAllVWordsByCategoryId(long categoryId) {

        Log.w("demoapp", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.query("v_words", VAppContent.appContentColumns, "id_category=" + categoryId, null,
                null, null, "native_content");

        try {
            while (cursor.moveToNext()) {
                VAppContent word = cursorVAppContent(cursor);

                wordsList.add(word);

            }
        } finally {
            cursor.close();
        }

        this.closeDatabase();
        return wordsList;
    }

    /**
     * Words of one category from tbl_words, sorted by native_content.
     */
    public ArrayList<AppContent> getAllWordsByCategoryId(long categoryId) {

        Log.w("demoapp", "getAllWordsByCategoryId called");

        ArrayList<AppContent> wordsList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.query("tbl_words", AppContent.appContentColumns, "id_category=" + categoryId, null,
                null, null, "native_content");

        try {
            while (cursor.moveToNext()) {
                AppContent word = cursorAppContent(cursor);
                wordsList.add(word);

            }
        } finally {
            cursor.close();
        }

        this.closeDatabase();

        return wordsList;
    }

    /**
     * Reads the named favorites table; tableName goes into the query as given.
     */
    public ArrayList<AppContent> getAllFavoritesContent(String tableName) {

        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<>();

        openDatabase();
        // Grouping on both text columns collapses duplicates: rows with the same native and target
        // text but _id 3 and 7 come back as one entry, its other columns taken from one of those
        // rows as SQLite does for ungrouped columns.
        String groupBy = "native_content" + "," + "target_content";
        Cursor cursor = mDatabase.query(tableName, AppContent.appContentColumns, null, null, groupBy,
                null, "native_content");

        try {
            while (cursor.moveToNext()) {
                AppContent fw = cursorAppContent(cursor);
                favoritesWords.add(fw);

            }
        } finally {
            cursor.close();
        }

        this.closeDatabase();
        return favoritesWords;
    }

    /**
     * Empties the named table and returns how many rows were removed, 0 if it was already empty.
     */
    public int deleteAll(String tableName) {
        openDatabase();
        // "1" as where clause deletes every row and still returns the count
        int returnValue = mDatabase.delete(tableName, "1", null);
        closeDatabase();

        return returnValue;
    }

    /**
     * Removes rows whose _id equals id_content and returns the count, 0 when none matched.
     */
    public int deleteFavoriteContent(String tableName, long id_content) {
        openDatabase();

        int returnValue = mDatabase.delete(tableName, "_id" + "=" + id_content, null);
        closeDatabase();

        return returnValue;
    }

    /**
     * Writes the content's own _id rather than letting SQLite assign one; insert returns -1
     * instead of throwing when the row cannot be written, for example on a constraint conflict.
     */
    public long addFavoritesContent(VAppContent o,String tableName) {

        Log.d("demoapp T class", "Favorites CONTENT");
        ContentValues values = new ContentValues();

        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());

        openDatabase();
        long returnValue = mDatabase.insert(tableName, null, values);
        closeDatabase();

        // return row ID
        return returnValue;
    }

    /**
     * Same insert as addFavoritesContent for a VAllAppContent: only _id, both texts and
     * id_category are stored, the other view columns are not.
     */
    public long addVAllAppContentToFavorites(VAllAppContent o,String tableName) {

        Log.d("Tom T class", "im hhere Favorites CONTENT");
        ContentValues values = new ContentValues();

        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());

        openDatabase();
        long returnValue = mDatabase.insert(tableName, null, values);
        closeDatabase();

        // return row ID
        return returnValue;
    }

    /**
     * Index 0 is the id and 1 to 3 are strings, matching the column order of Category.allColumns.
     */
    private Category cursorCategory(Cursor cursor) {

        Category newCategory = new Category(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));

        return newCategory;
    }

    /**
     * Five positional columns (id, two strings, a long at index 3, a string), shared by the tbl_
     * queries and the favorites query that pass AppContent.appContentColumns.
     */
    private AppContent cursorAppContent(Cursor cursor) {
        AppContent appcontent = new AppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4));

        return appcontent;
    }

    /**
     * Six columns: the first five typed as in cursorAppContent plus one more string.
     */
    private VAppContent cursorVAppContent(Cursor cursor) {

        VAppContent appcontent = new VAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4), cursor.getString(5));

        return appcontent;
    }

    /**
     * Seven columns, read in the order of VAllAppContent.appContentColumns.
     */
    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        VAllAppContent vAllAppContent = new VAllAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));

        return vAllAppContent;
    }




}
