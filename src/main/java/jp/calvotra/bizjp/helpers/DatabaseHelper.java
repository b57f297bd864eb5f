/*
 * Reads and writes an SQLite database of categories, phrases, words and favorites. Each public
 * query or write opens the database file through openDatabase and runs one statement. It closes
 * any cursor in a finally block and then calls closeDatabase, so no connection stays open between
 * calls and a new helper can be made per use, as the fragments do. Private cursor mappers turn
 * rows into entity objects by column position, so they depend on the order of each entity's column
 * array.
 */
package jp.calvotra.bizjp.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.bizjp.entities.AppContent;
import jp.calvotra.bizjp.entities.Category;
import jp.calvotra.bizjp.entities.VAllAppContent;
import jp.calvotra.bizjp.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "db_languages.db";
    public static final String DBLOCATION = "/data/data/jp.calvotra.bizenjp/databases/";
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    /**
     * Left empty because this class opens the file itself in openDatabase rather than asking the
     * helper for its database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opens the file at the app's database path for reading and writing, reusing the current
     * handle while it is still open. No create flag is passed, so the file must already exist
     * there or SQLiteDatabase.openDatabase throws.
     */
    public void openDatabase(){
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if(mDatabase == null || !mDatabase.isOpen()){
            mDatabase = SQLiteDatabase.openDatabase(dbPath,null,SQLiteDatabase.OPEN_READWRITE);;
        }

    }
    /**
     * Closes the handle but keeps the reference; the isOpen check in openDatabase makes the next
     * call reopen it.
     */
    public void closeDatabase(){
        if(mDatabase!=null)
        {
            mDatabase.close();
        }
    }

    public ArrayList<Category> getAllCategories()
    {
        ArrayList<Category> categories = new ArrayList<>();
        openDatabase();
        // Reads every category row, sorted by name, with the columns listed in
        // Category.allColumns.
        Cursor cursor = mDatabase.query(
                "tbl_categories", Category.allColumns,null,null,null,null,"name");
        try{
                while (cursor.moveToNext()){
                    final Category category = cursorCategory(cursor);
                    Log.w("appstude from DB ", ""+category.getName());
                    categories.add(category);

                }

        }finally {
            cursor.close();
        }
        closeDatabase();
        return categories;
    }

    public ArrayList<VAllAppContent> getAllVAllAppContent() {
        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<>();
        openDatabase();
        // Reads the whole v_phrases_words view ordered by _id; an empty view gives an empty list.
        Cursor cursor = mDatabase.query(
                "v_phrases_words", VAllAppContent.appContentColumns, null, null,
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                final VAllAppContent vAllappcontent = cursorVAllAppContent(cursor);
                vAllAppContentList.add(vAllappcontent);
            }

        } finally {
            cursor.close();
        }
        closeDatabase();
        return vAllAppContentList;
    }

    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long categoryID) {
        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // The category id is written into the where clause as a number, so 7 gives id_category=7,
        // and rows come back sorted by native_content.
        Cursor cursor = mDatabase.query(
                "v_phrases", VAppContent.appContentColumns,
                "id_category" + "=" + categoryID, null, null, null, "native_content");
        try {

            while (cursor.moveToNext()) {
                final VAppContent sentence = cursorVAppContent(cursor);
                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<AppContent> getAllSentencesByCategoryId(long categoryID){
        Log.w("appstude", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // Same filter and order as getAllVSentencesByCategoryId, but reads the tbl_phrases table
        // and maps rows to AppContent with five columns instead of six.
        Cursor cursor = mDatabase.query(
            "tbl_phrases", AppContent.appContentColumns,
                "id_category" + "=" + categoryID,null,null,null,"native_content");
        try {

            while (cursor.moveToNext()) {
                final AppContent sentence = cursorAppContent(cursor);
                Log.w("appstude from DB ", ""+sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        }
        finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    public ArrayList<VAppContent> getAllVWordsByCategoryId(long categoryID) {

        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();
        openDatabase();
        // Filters the v_words view by category, so 3 gives id_category=3, sorted by
        // native_content. WordFragment calls this to reload its list after a favorite is stored.
        Cursor cursor = mDatabase.query(
                "v_words", VAppContent.appContentColumns,
                "id_category" + "=" + categoryID, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                final VAppContent word = cursorVAppContent(cursor);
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
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.query(
                "tbl_words", AppContent.appContentColumns,
                "id_category" + "=" + categoryID, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                final AppContent word = cursorAppContent(cursor);
                wordsList.add(word);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return wordsList;
    }

    /**
     * The caller passes the table name, so the same query serves any favorites table that has
     * AppContent's columns.
     */
    public ArrayList<AppContent> getAllFavoritesContent(String databaseTable) {
        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<>();
        openDatabase();
        String natContent = "native_content";
        String tarContent = "target_content";
        // Grouping drops duplicate favorites with the same content
        String groupBy = "" + natContent + "," + tarContent + "";
        // Rows are grouped on the two content columns and ordered by native_content. In SQLite the
        // other columns of a group, such as _id, come from one of its rows.
        Cursor cursor = mDatabase.query(
                databaseTable, AppContent.appContentColumns, null, null,
                groupBy, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                AppContent favoriteword = cursorAppContent(cursor);
                favoritesWords.add(favoriteword);
            }

        } finally {
            cursor.close();
        }
        closeDatabase();
        return favoritesWords;
    }

    /*
    Delete all data inside a table(databasetable)
     */
    public int deleteAll(String databaseTable) {
        openDatabase();
        // A where clause of "1" matches every row, and the return value is the count of rows
        // removed, 0 for a table that is already empty.
        int returnValue = mDatabase.delete(databaseTable, "1", null);
        closeDatabase();
        return returnValue;
    }

    //delete from a specific table a specific item
    public int deleteFavoriteContent(String tableName, long id) {
        openDatabase();
        // Returns the number of rows removed, 0 when no row has that _id.
        int returnValue = mDatabase.delete(tableName, "_id" + "=" + id, null);
        closeDatabase();
        return returnValue;
    }

    /**
     * Copies the item's id, both content strings and category id into a row of tableName; the _id
     * is kept, not generated. insert returns the new row id, or -1 if SQLite rejects the row,
     * which the fragments check with > 0.
     */
    public long addFavoritesContent(VAppContent appcontentObj, String tableName){
        Log.d("appstude T class", "Favorites CONTENT");
        final ContentValues contentValues = new ContentValues();
        contentValues.put("_id", appcontentObj.getId());
        contentValues.put("native_content", appcontentObj.getNativeContent());
        contentValues.put("target_content", appcontentObj.getTargetContent());
        contentValues.put("id_category", appcontentObj.getIdCategory());
        openDatabase();
        long returnValue = mDatabase.insert(tableName, null, contentValues);
        closeDatabase();
        return returnValue;

    }

    /**
     * Same insert as addFavoritesContent for a VAllAppContent, storing only the four fields both
     * types share.
     */
    public long addVAllAppContentToFavorites(VAllAppContent appcontentObj, String tableName) {
        Log.d("DEV T class", "im hhere Favorites CONTENT");
        final ContentValues contentValues = new ContentValues();
        contentValues.put("_id", appcontentObj.getId());
        contentValues.put("native_content", appcontentObj.getNativeContent());
        contentValues.put("target_content", appcontentObj.getTargetContent());
        contentValues.put("id_category", appcontentObj.getIdCategory());
        openDatabase();
        long returnValue = mDatabase.insert(tableName, null, contentValues);
        closeDatabase();
        return returnValue;
    }

    /**
     * Column 0 is read as a long and columns 1 to 3 as strings, matching the order of
     * Category.allColumns passed to the query.
     */
    private Category cursorCategory(Cursor cursor) {
        final Category newCategory = new Category(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3));
        return newCategory;
    }

    /**
     * Positions 0 to 4 follow AppContent.appContentColumns: a long, two strings, a long, then a
     * string.
     */
    private AppContent cursorAppContent(Cursor cursor) {
        final AppContent appcontent = new AppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4));
        return appcontent;
    }

    /**
     * Reads six columns in VAppContent.appContentColumns order, one more string than
     * cursorAppContent.
     */
    private VAppContent cursorVAppContent(Cursor cursor) {
        final VAppContent appcontent = new VAppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getString(5));
        return appcontent;
    }

    /**
     * Reads the seven columns of VAllAppContent.appContentColumns by position, so the view's
     * column order must stay in step with that array.
     */
    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        final VAllAppContent vallappcontent = new VAllAppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6));
        return vallappcontent;
    }

}
