/*
 * Serves an app's language content from an SQLite file that must already exist in the app's
 * database directory. The content covers categories, phrases, words, rows from views, and a
 * favourites table whose name the caller passes in. Every data method runs the same cycle:
 * openDatabase, then one query, insert or delete, then closeDatabase, so the shared mDatabase
 * connection is open only during a call. Query rows are turned into entity objects by the private
 * cursor mappers, which read columns by position. Each entity's column array must therefore list
 * its columns in the order its mapper reads them. Favourites are stored by copying an item's id,
 * texts and category id into the named table, then read back grouped by their texts or deleted by
 * id.
 */
package jp.calvotra.thaithaijp1000.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.thaithaijp1000.entities.AppContent;
import jp.calvotra.thaithaijp1000.entities.Category;
import jp.calvotra.thaithaijp1000.entities.VAllAppContent;
import jp.calvotra.thaithaijp1000.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    public static final String DBLOCATION = "/data/data/jp.calvotra.thaithaijp1000/databases/";
    /**
     * File name used both as the helper's database name and to resolve the file path in
     * openDatabase.
     */
    public static final String DBNAME = "db_languages.db";

    /**
     * Kept so openDatabase can resolve the database path through getDatabasePath on every call.
     */
    private Context mContext;

    /**
     * Single connection shared by all methods; null until the first openDatabase and left non-null
     * after close.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory, so the default cursors are used.
        super(context, DBNAME, null,1);
        this.mContext = context;
    }

    /**
     * Creates no tables, so every table and view the queries name must already be present in the
     * file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Nothing is migrated. The file is opened by path with SQLiteDatabase.openDatabase, which does
     * not run these callbacks.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /*Open the db from the application*/
    public void openDatabase(){
        // The path is resolved even when the connection is already open and the method returns at
        // once.
        String dbPath= mContext.getDatabasePath(DBNAME).getPath();
        // Reuses an open connection. After closeDatabase, isOpen is false, so the next call opens
        // a fresh one.
        if (mDatabase!=null && mDatabase.isOpen()){
            return;
        }
        // Without the CREATE_IF_NECESSARY flag, a missing file makes this throw instead of
        // creating an empty database.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /*Close the db from the application*/
    public void closeDatabase(){
        // Guards the case where close is called before any open; the field keeps its closed
        // instance.
        if (mDatabase!=null){
            mDatabase.close();
        }
    }

    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categorylist = new ArrayList<>();
        openDatabase();
        // Rows come back sorted by name, with the columns of Category.allColumns in the order
        // cursorCategory reads them.
        Cursor cursor = mDatabase.query("tbl_categories", Category.allColumns, null, null, null, null, "name");
        try {
            while (cursor.moveToNext()) {
                Category category = cursorCategory(cursor);
                Log.w("appstude from DB ", ""+category.getName());
                categorylist.add(category);
            }
        } finally {
            // The cursor is closed even if building an entity throws; the connection is closed
            // only after the loop.
            cursor.close();
        }
        closeDatabase();
        return categorylist;
    }


    public ArrayList<VAllAppContent> getAllVAllAppContent() {
        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<>();
        openDatabase();
        // Ordered by _id; each row must supply the seven columns cursorVAllAppContent reads.
        Cursor cursor = mDatabase.query("v_phrases_words", VAllAppContent.appContentColumns, null, null, null, null, "_id");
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


    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long categoryId) {
        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // The category id is written straight into the selection, so categoryId 3 gives
        // "id_category=3". Results are sorted by native_content.
        Cursor cursor = mDatabase.query("v_phrases" ,
                VAppContent.appContentColumns,
                "id_category="+categoryId,
                null, null, null, "native_content");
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


    public ArrayList<AppContent> getAllSentencesByCategoryId(long categoryId) {
        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // Same filter and order as the view query, but on the table, mapped through the
        // five-column cursorAppContent.
        Cursor cursor = mDatabase.query("tbl_phrases" ,
                AppContent.appContentColumns,
                "id_category="+categoryId,
                null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                AppContent sentence = cursorAppContent(cursor);
                Log.w("appstude from DB ", ""+sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<VAppContent> getAllVWordsByCategoryId(long categoryId) {
        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();
        openDatabase();
        // Word counterpart of the phrase view query, with the same id_category filter and
        // native_content order.
        Cursor cursor = mDatabase.query("v_words" ,
                VAppContent.appContentColumns,
                "id_category="+categoryId,
                null, null, null, "native_content");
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

    public ArrayList<AppContent> getAllWordsByCategoryId(long categoryId) {
        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();
        // Word counterpart of the phrase table query, mapped through the five-column
        // cursorAppContent.
        Cursor cursor = mDatabase.query("tbl_words" ,
                AppContent.appContentColumns,
                "id_category="+categoryId,
                null, null, null, "native_content");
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

    public ArrayList<AppContent> getAllFavoritesContent(String TABLE_NAME) {
        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<>();
        openDatabase();

        // Rows with identical native and target text collapse into one. If _id 5 and _id 9 hold
        // the same pair, one row is returned, and SQLite picks which row's other columns appear.
        String groupBy = "native_content,target_content";

        // The named table must hold every column in AppContent.appContentColumns, in the order
        // cursorAppContent reads them.
        Cursor cursor = mDatabase.query(TABLE_NAME,
                AppContent.appContentColumns,
                null, null, groupBy, null, "native_content");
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

    public int deleteAll(String TABLE_NAME) {
        openDatabase();
        // A where clause of "1" matches every row and makes delete return the number removed,
        // which a null clause would not.
        int count = mDatabase.delete(TABLE_NAME, "1", null);
        closeDatabase();
        return count;
    }

    public int deleteFavoriteContent(String TABLE_NAME, long id) {
        openDatabase();
        // Removes rows whose _id matches and returns how many were removed, 0 when none match.
        int count = mDatabase.delete(TABLE_NAME, "_id=" + id, null);
        closeDatabase();
        return count;
    }

    public long addFavoritesContent(VAppContent o, String TABLE_NAME) {
        Log.d("appstude T class", "Favorites CONTENT");
        ContentValues values = new ContentValues();
        // The source item's own id becomes the favourite's _id, which deleteFavoriteContent later
        // matches on.
        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());
        openDatabase();
        // insert returns the new row id, or -1 when the insert fails, for example on a constraint
        // conflict, instead of throwing.
        long returnValue = mDatabase.insert(TABLE_NAME, null,values);
        closeDatabase();
        return returnValue;
    }

    /**
     * Stores only the same four fields as addFavoritesContent; the other values of the combined
     * item are not written.
     */
    public long addVAllAppContentToFavorites(VAllAppContent o, String TABLE_NAME) {
        Log.d("ALI T class", "im hhere Favorites CONTENT");
        ContentValues values = new ContentValues();
        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());
        openDatabase();
        long returnValue = mDatabase.insert(TABLE_NAME, null,values);
        closeDatabase();
        return returnValue;
    }

    private Category cursorCategory(Cursor cursor) {
        // Position 0 is read as a long and positions 1 to 3 as strings.
        Category newCategory = new Category(cursor.getLong(0), cursor.getString(1),cursor.getString(2),cursor.getString(3));
        return newCategory;
    }

    private AppContent cursorAppContent(Cursor cursor) {
        // Positions 0 and 3 are read as longs and positions 1, 2 and 4 as strings.
        AppContent appcontent = new AppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getString(4));
        return appcontent;
    }

    private VAppContent cursorVAppContent(Cursor cursor) {
        // Same as cursorAppContent plus a string at position 5.
        VAppContent appcontent = new VAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getString(4),cursor.getString(5));
        return appcontent;
    }

    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        // Same as cursorVAppContent plus a string at position 6.
        VAllAppContent vAllAppContent = new VAllAppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getString(4),cursor.getString(5),cursor.getString(6));
        return vAllAppContent;
    }
}
