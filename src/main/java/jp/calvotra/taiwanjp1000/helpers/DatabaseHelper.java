/*
 * Gives the app read and write access to a SQLite database file named by DBNAME. The file is
 * opened from the app's database path with OPEN_READWRITE and is not built through the helper's
 * own lifecycle, since onCreate and onUpgrade are empty. Each query or write method opens the
 * shared mDatabase handle, runs one query, insert or delete, closes the handle again, and returns
 * a list or a count, so callers need no open or close calls of their own. Query rows become entity
 * objects through private cursor mappers that read columns by position, which ties each mapper to
 * the column arrays held by the entity classes.
 */
package jp.calvotra.taiwanjp1000.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.taiwanjp1000.entities.AppContent;
import jp.calvotra.taiwanjp1000.entities.Category;
import jp.calvotra.taiwanjp1000.entities.VAllAppContent;
import jp.calvotra.taiwanjp1000.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DBLOCATION = "/data/data/jp.calvotra.taiwanjp1000/databases/";

    public static final String DBNAME = "db_languages.db";
    /**
     * Single handle shared by every method. Each public method opens it on entry and closes it
     * before a normal return, so it is closed between calls.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DatabaseHelper(Context context) {
        // Version 1 with a null cursor factory. Because onCreate and onUpgrade do nothing, the
        // helper never creates or migrates the schema, so the tables and views queried below have
        // to exist in the file already.
        super(context, DBNAME, null, 1);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Reopens only when the handle is missing or was closed by closeDatabase, so repeated
        // calls to openDatabase reuse one open connection.
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        // Guards against a close before any open has happened.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categoryList = new ArrayList<>();

        openDatabase();

        // Reads every category using the columns in Category.allColumns, sorted by name.
        // cursorCategory expects an id followed by three strings, in that order.
        Cursor cursor = mDatabase.query("tbl_categories", Category.allColumns,
                null, null, null, null, "name");

        try {
            Category category;
            // moveToNext returns false at once on an empty result, so an empty table gives an
            // empty list rather than an error.
            while (cursor.moveToNext()) {
                category = cursorCategory(cursor);
                Log.w("langtool from DB ", "" + category.getName());
                categoryList.add(category);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }

        // Reached only if the loop finishes. An exception still closes the cursor in the finally
        // block, but it leaves mDatabase open until a later call closes it.
        closeDatabase();

        return categoryList;

    }

    public ArrayList<VAllAppContent> getAllVAllAppContent() {

        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<>();
        VAllAppContent vAllappcontent;
        openDatabase();

        // Reads the combined phrases-and-words view with no filter, ordered by _id.
        Cursor cursor = mDatabase.query("v_phrases_words", VAllAppContent.appContentColumns,
                null, null, null, null, "_id");

        try {
            while (cursor.moveToNext()) {
                vAllappcontent = cursorVAllAppContent(cursor);
                vAllAppContentList.add(vAllappcontent);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }

        closeDatabase();

        return vAllAppContentList;
    }

    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long idcategory) {

        Log.w("langtool", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // The long id is appended straight into the where clause, so 7 gives "id_category=7". No
        // selection arguments are used.
        String clause = "id_category" + "=" + idcategory;
        VAppContent sentence;

        // Rows from the phrases view map to VAppContent, which has one string column more than
        // AppContent. Rows are sorted by native_content.
        Cursor cursor = mDatabase.query("v_phrases", VAppContent.appContentColumns,
                clause, null, null, null, "native_content");

        try {
            while (cursor.moveToNext()) {
                sentence = cursorVAppContent(cursor);
                sentenceslist.add(sentence);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }

        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<AppContent> getAllSentencesByCategoryId(long idcategory) {

        Log.w("langtool", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        String clause = "id_category" + "=" + idcategory;
        AppContent sentence;

        // Applies the same category filter to the tbl_phrases base table and yields five-column
        // AppContent rows instead of view rows.
        Cursor cursor = mDatabase.query("tbl_phrases", AppContent.appContentColumns,
                clause, null, null, null, "native_content");

        try {
            while (cursor.moveToNext()) {
                sentence = cursorAppContent(cursor);
                Log.w("langtool from DB ", "" + sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }

        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<VAppContent> getAllVWordsByCategoryId(long idcategory) {
        Log.w("langtool", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();
        openDatabase();
        String clause = "id_category" + "=" + idcategory;
        VAppContent word;
        // Rows from the words view for one category. WordFragment calls this after a successful
        // favorite insert to rebuild its list.
        Cursor cursor = mDatabase.query("v_words", VAppContent.appContentColumns,
                clause, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                word = cursorVAppContent(cursor);
                wordsList.add(word);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }
        closeDatabase();
        return wordsList;
    }

    public ArrayList<AppContent> getAllWordsByCategoryId(long idcategory) {
        Log.w("langtool", "getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();
        String clause = "id_category" + "=" + idcategory;
        AppContent word;
        // Base-table counterpart of getAllVWordsByCategoryId, returning AppContent rather than
        // VAppContent.
        Cursor cursor = mDatabase.query("tbl_words", AppContent.appContentColumns,
                clause, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                word = cursorAppContent(cursor);
                wordsList.add(word);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }
        closeDatabase();
        return wordsList;
    }


    public ArrayList<AppContent> getAllFavoritesContent(String table_name) {
        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<>();
        openDatabase();
        AppContent fw;
        // Grouping on the native and target text collapses rows with the same pair into one. For
        // example, a word saved twice under different _id values appears once in the returned
        // list.
        String group_by = "native_content" + "," + "target_content";

        Cursor cursor = mDatabase.query(table_name,
                AppContent.appContentColumns, null, null, group_by, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                fw = cursorAppContent(cursor);
                favoritesWords.add(fw);
            }
        } finally {
            // this gets called even if there is an exception somewhere above
            cursor.close();
        }
        closeDatabase();
        return favoritesWords;
    }

    public int deleteAll(String table_name) {
        openDatabase();
        // "1" as where clause deletes every row and still returns the count
        int noRowsDeleted = mDatabase.delete(table_name, "1", null);
        closeDatabase();
        return noRowsDeleted;

    }

    public int deleteFavoriteContent(String table_name, long id) {
        openDatabase();
        // Deletes the row whose _id equals id and returns how many rows were removed, which is 0
        // when nothing matches.
        int noRowsDeleted = mDatabase.delete(table_name, "_id=" + id, null);
        closeDatabase();
        return noRowsDeleted;
    }


    public long addFavoritesContent(VAppContent obj, String table_name) {

        Log.d("langtool T class", "Favorites CONTENT");

        ContentValues cv = new ContentValues();

        // The favorite keeps the source row's _id, and deleteFavoriteContent later matches on that
        // same value.
        cv.put("_id", obj.getId());
        cv.put("native_content", obj.getNativeContent());
        cv.put("target_content", obj.getTargetContent());
        cv.put("id_category", obj.getIdCategory());
        openDatabase();
        // insert returns the new row id, or -1 if the insert fails. The fragments check for a
        // result above 0 before showing their toast and reloading the list.
        long returnValue = mDatabase.insert(table_name, null, cv);
        closeDatabase();
        return returnValue;
    }

    public long addVAllAppContentToFavorites(VAllAppContent obj, String table_name) {

        Log.d("Sam T class", "im hhere Favorites CONTENT");

        ContentValues cv = new ContentValues();

        // Writes the same four columns as addFavoritesContent, so both entity types fit the same
        // favorites table layout.
        cv.put("_id", obj.getId());
        cv.put("native_content", obj.getNativeContent());
        cv.put("target_content", obj.getTargetContent());
        cv.put("id_category", obj.getIdCategory());
        openDatabase();
        long returnValue = mDatabase.insert(table_name, null, cv);
        closeDatabase();
        return returnValue;
    }


    private Category cursorCategory(Cursor cursor) {
        // Positional reads: column 0 is the long id and columns 1 to 3 are strings. Changing the
        // order of Category.allColumns would shift these values into the wrong fields.
        Category newCategory = new Category(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        return newCategory;
    }

    private AppContent cursorAppContent(Cursor cursor) {
        // Positions 0 and 3 are read as longs and positions 1, 2 and 4 as strings. This has to
        // match the order of AppContent.appContentColumns.
        AppContent appcontent = new AppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4));
        return appcontent;
    }

    private VAppContent cursorVAppContent(Cursor cursor) {
        // Same layout as cursorAppContent plus a sixth string at position 5, matching
        // VAppContent.appContentColumns.
        VAppContent appcontent = new VAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getString(4), cursor.getString(5));
        return appcontent;
    }

    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        // Reads seven columns, with one more string at position 6 beyond the VAppContent layout,
        // matching VAllAppContent.appContentColumns.
        VAllAppContent vAllAppContent = new VAllAppContent(cursor.getLong(0), cursor.getString(1)
                , cursor.getString(2), cursor.getLong(3), cursor.getString(4)
                , cursor.getString(5), cursor.getString(6));
        return vAllAppContent;
    }

}
