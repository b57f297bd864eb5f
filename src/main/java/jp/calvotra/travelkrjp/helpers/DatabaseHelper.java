/*
 * Reads and writes a prebuilt SQLite file of categories, phrases and words, plus favorites tables
 * whose names callers pass in. Each public query or write opens the shared connection through
 * openDatabase, runs one operation, then calls closeDatabase, so every call pays the cost of
 * opening the file. Query rows become entity objects through the private cursor mappers. These
 * read columns by position, so each entity's column array must list columns in the order its
 * constructor takes them.
 */
package jp.calvotra.travelkrjp.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.travelkrjp.entities.AppContent;
import jp.calvotra.travelkrjp.entities.Category;
import jp.calvotra.travelkrjp.entities.VAllAppContent;
import jp.calvotra.travelkrjp.entities.VAppContent;

//class to manage the local db
public class DatabaseHelper extends SQLiteOpenHelper {

    //database location and file name
    public static final String DBLOCATION = "/data/data/jp.calvotra.travelkrjp/databases/";
    public static final String DBNAME = "db_languages.db";
    /**
     * Used only to resolve the database file path.
     */
    private Context mContext;
    /**
     * Shared connection, reopened on demand by openDatabase after closeDatabase has closed it.
     */
    private SQLiteDatabase mDatabase;


    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory. The methods below open the file through openDatabase,
        // never through getReadableDatabase or getWritableDatabase, so they never reach the empty
        // create and upgrade callbacks.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //function to open the database
    public void openDatabase() {
        // The path comes from the app's standard databases directory for DBNAME, not from
        // DBLOCATION.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Reuses a connection that is already open, so repeated calls do not open a second handle.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Without the create flag this throws SQLiteException if the file does not already exist,
        // so the file must be in place before any query runs.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    //function to close the database
    public void closeDatabase() {
        // The field stays set after closing; openDatabase then sees isOpen as false and opens a
        // new connection.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    //function to get the all the elements of category
    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categories = new ArrayList<Category>();
        openDatabase();
        // No selection, so every category row is returned, sorted alphabetically by name.
        Cursor c = mDatabase.query("tbl_categories", Category.allColumns,
                null, null, null, null, "name");

        try {
            // On an empty table moveToNext returns false at once, giving an empty list rather than
            // null.
            while (c.moveToNext()) {
                Category category = cursorCategory(c);
                Log.w("appstude from DB ", "" + category.getName());
                categories.add(category);
            }
        } finally {
            // Closing in finally means a mapping error does not leave the cursor open.
            c.close();
        }
        closeDatabase();
        return categories;
    }

    public ArrayList<VAllAppContent> getAllVAllAppContent() {
        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<VAllAppContent>();
        openDatabase();
        // Reads the combined view in _id order; each row is mapped from seven columns.
        Cursor c = mDatabase.query("v_phrases_words", VAllAppContent.appContentColumns,
                null, null, null, null, "_id");

        try {

            while (c.moveToNext()) {
                VAllAppContent vAllappcontent = cursorVAllAppContent(c);
                vAllAppContentList.add(vAllappcontent);
            }
        } finally {
            c.close();
        }

        closeDatabase();
        return vAllAppContentList;
    }


    //function to get the all the elements of category
    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long categoryId) {
        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<VAppContent>();
        openDatabase();
        Cursor c = mDatabase.query("v_phrases", VAppContent.appContentColumns,
                "id_category=" + categoryId, null, null, null, "native_content");

        try {

            while (c.moveToNext()) {
                VAppContent sentence = cursorVAppContent(c);
                sentenceslist.add(sentence);
            }
        } finally {
            c.close();
        }

        closeDatabase();
        return sentenceslist;
    }

    //function to get the all the elements of category
    public ArrayList<AppContent> getAllSentencesByCategoryId(long categoryId) {
        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<AppContent>();
        openDatabase();
        // Same filter and order as the view query above, but on the base table, with rows mapped
        // to the five-column AppContent.
        Cursor c = mDatabase.query("tbl_phrases", AppContent.appContentColumns,
                "id_category=" + categoryId, null, null, null, "native_content");

        try {

            while (c.moveToNext()) {
                AppContent sentence = cursorAppContent(c);
                Log.w("appstude from DB ", "" + sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        } finally {
            c.close();
        }

        closeDatabase();
        return sentenceslist;
    }

    //function to get the all the elements of category
    public ArrayList<VAppContent> getAllVWordsByCategoryId(long categoryId) {
        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<VAppContent>();
        openDatabase();
        Cursor c = mDatabase.query("v_words", VAppContent.appContentColumns,
                "id_category=" + categoryId, null, null, null, "native_content");

        try {

            while (c.moveToNext()) {
                VAppContent word = cursorVAppContent(c);
                wordsList.add(word);
            }
        } finally {
            c.close();
        }

        closeDatabase();
        return wordsList;
    }

    //function to get the all the elements of category
    public ArrayList<AppContent> getAllWordsByCategoryId(long categoryId) {
        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();
        Cursor c = mDatabase.query("tbl_words", AppContent.appContentColumns,
                "id_category=" + categoryId, null, null, null, "native_content");

        try {

            while (c.moveToNext()) {
                AppContent word = cursorAppContent(c);
                wordsList.add(word);
            }
        } finally {
            c.close();
        }

        closeDatabase();
        return wordsList;
    }


    public ArrayList<AppContent> getAllFavoritesContent(String tbl_favorites_content) {

        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<AppContent>();
        openDatabase();
        // Grouping on both text columns collapses a favorite saved more than once. For example,
        // two rows with the same native and target text but ids 5 and 9 come back as one entry.
        String groupBy = "native_content,target_content";
        // The caller supplies the table name, so one method serves any favorites table that has
        // the AppContent columns.
        Cursor c = mDatabase.query(tbl_favorites_content, AppContent.appContentColumns,
                null, null, groupBy, null, "native_content");
        try {
            while (c.moveToNext()) {
                AppContent fw = cursorAppContent(c);
                favoritesWords.add(fw);
            }
        } finally {
            c.close();
        }
        closeDatabase();
        return favoritesWords;
    }

    //function to delete all favorites words
    public int deleteAll(String tbl_favorites) {
        openDatabase();
        // A where clause of "1" matches every row and makes delete return how many rows it
        // removed; an empty table gives 0.
        int count = mDatabase.delete(tbl_favorites, "1", null);

        closeDatabase();
        return count;
    }

    public int deleteFavoriteContent(String tbl_favorites_content, long id) {
        openDatabase();
        // Removes the rows whose _id equals id and returns 0 when none match.
        int count = mDatabase.delete(tbl_favorites_content, "_id=" + id, null);
        closeDatabase();
        return count;
    }

    public long addFavoritesContent(VAppContent o, String tbl_favorites_content) {
        Log.d("appstude T class", "Favorites CONTENT");
        ContentValues values = new ContentValues();
        // The source item's own _id is copied, so the favorite row keeps the id of the phrase or
        // word it came from.
        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());
        long returnValue = 0;
        openDatabase();

        // insert returns the new row id, or -1 if the insert fails.
        returnValue = mDatabase.insert(tbl_favorites_content, null, values);

        closeDatabase();
        return returnValue;
    }

    public long addVAllAppContentToFavorites(VAllAppContent o, String tbl_favorites_content) {
        Log.d("DEV T class", "im hhere Favorites CONTENT");
        ContentValues values = new ContentValues();
        // Stores the same four fields as addFavoritesContent, taken from a VAllAppContent; its
        // other fields are not stored.
        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());

        long returnValue = 0;
        openDatabase();

        returnValue = mDatabase.insert(tbl_favorites_content, null, values);

        closeDatabase();
        return returnValue;
    }




    //transforming cursor to category
    private Category cursorCategory(Cursor c) {

        // Positions 0 to 3 follow Category.allColumns; the first is read as a long and the rest as
        // strings.
        Category newCategory = new Category(
                c.getLong(0), c.getString(1), c.getString(2),
                c.getString(3)
        );
        return newCategory;

    }

    //transforming cursor to sentence
    private AppContent cursorAppContent(Cursor c) {

        // Reads five columns by index, longs at 0 and 3 and strings elsewhere, in the order of
        // AppContent.appContentColumns.
        AppContent appcontent = new AppContent(
                c.getLong(0), c.getString(1),
                c.getString(2), c.getLong(3)
                , c.getString(4)
        );
        return appcontent;

    }

    //transforming cursor to sentence
    private VAppContent cursorVAppContent(Cursor c) {

        // Six columns: the same types as AppContent at positions 0 to 4, plus a string at 5.
        VAppContent appcontent = new VAppContent(
                c.getLong(0), c.getString(1),
                c.getString(2), c.getLong(3),
                c.getString(4), c.getString(5)
                );
        return appcontent;

    }

    //transforming cursor to sentence
    private VAllAppContent cursorVAllAppContent(Cursor c) {

        // Seven columns, with longs at 0 and 3 and strings at every other position.
        VAllAppContent VAllAppContent = new VAllAppContent(
                c.getLong(0), c.getString(1),
                c.getString(2), c.getLong(3),
                c.getString(4), c.getString(5),
                c.getString(6)
        );
        return VAllAppContent;

    }

}
