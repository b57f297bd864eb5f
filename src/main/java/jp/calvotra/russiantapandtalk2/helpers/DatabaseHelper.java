/*
 * Reads and writes a prebuilt SQLite database of categories, phrases, words and favorites. Each
 * public method opens the shared handle with openDatabase, runs one query, delete or insert,
 * closes the handle with closeDatabase and returns a list or a count. Query rows become entity
 * objects through the private cursor mappers, which read columns by position, so each entity's
 * column array must list its columns in the order its mapper reads them. onCreate and onUpgrade
 * are empty, so the tables and views must already exist in the file.
 */
package jp.calvotra.russiantapandtalk2.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.russiantapandtalk2.entities.AppContent;
import jp.calvotra.russiantapandtalk2.entities.Category;
import jp.calvotra.russiantapandtalk2.entities.VAllAppContent;
import jp.calvotra.russiantapandtalk2.entities.VAppContent;

@SuppressWarnings("Duplicates")
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * One handle shared by all methods; openDatabase reuses it while it is open, and each public
     * method closes it before returning, so every call reopens the file.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    /**
     * openDatabase repeats this file name as a literal instead of using the constant, so the two
     * must be changed together.
     */
    public static final String DBNAME = "db_languages.db";
    public static final String DBLOCATION = "/data/data/jp.calvotra.russiantapandtalk2/databases/";


    public DatabaseHelper(Context context) {
        // The name and version only matter when getReadableDatabase or getWritableDatabase is
        // called; the methods here open the file directly by path.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    /**
     * Left empty: nothing is created here, so the schema has to come with the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Resolves the path through Context.getDatabasePath and opens it read-write only when there is
     * no handle or the old one is closed; without the create flag, a missing file makes
     * openDatabase throw instead of creating an empty database.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath("db_languages.db").getPath();
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Closes the handle but keeps the reference; the isOpen check in openDatabase is what makes
     * the next call reopen it.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Returns every row of tbl_categories sorted by name, or an empty list for an empty table; the
     * cursor is closed in finally even if mapping a row throws.
     */
    public ArrayList<Category> getAllCategories() {

        ArrayList<Category> listCategory = new ArrayList<>();
        openDatabase();
        // Columns come from Category.allColumns and are read by index in cursorCategory.
        Cursor cursor = mDatabase.query("tbl_categories",
                Category.allColumns, null, null, null, null, "name");
        try {
            while (cursor.moveToNext()) {
                Category category = cursorCategory(cursor);
                Log.w("appstude from DB " , category.getName()+ "");
                listCategory.add(category);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return listCategory;
    }


    /**
     * Returns every row of the v_phrases_words view sorted by _id, each mapped by
     * cursorVAllAppContent.
     */
    public ArrayList<VAllAppContent> getAllVAllAppContent() {

        ArrayList<VAllAppContent> listvallappcontent = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.query("v_phrases_words",
                VAllAppContent.appContentColumns, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                VAllAppContent vallappcontent = cursorVAllAppContent(cursor);

                listvallappcontent.add(vallappcontent);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return listvallappcontent;
    }

    /**
     * The id is joined into the where clause as text; for id 3 the clause is id_category=3. Rows
     * come back sorted by native_content.
     */
    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long id) {
        Log.w("appstude","getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        //This will return sentences in v_phrases view for given category id
        Cursor cursor = mDatabase.query("v_phrases",
                VAppContent.appContentColumns, "id_category=" + id, null, null, null, "native_content");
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
     * Same filter and order as the v_phrases query, but it reads tbl_phrases and maps each row to
     * the five-column AppContent.
     */
    public ArrayList<AppContent> getAllSentencesByCategoryId(long id) {
        Log.w("appstude","getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        //This will return sentences in tbl_phrases table for given category id
        Cursor cursor = mDatabase.query("tbl_phrases",
                AppContent.appContentColumns, "id_category=" + id, null, null, null, "native_content");
        try {
            while (cursor.moveToNext()) {
                AppContent sentence = cursorAppContent(cursor);
                Log.w("appstude from DB " , sentence.getTargetContent()+ "");
                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }
    /**
     * Reads the v_words view with the same category filter and order, mapped by cursorVAppContent.
     */
    public ArrayList<VAppContent> getAllVWordsByCategoryId(long id) {
        Log.w("appstude","getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();
        openDatabase();
        //This will return words in v_words view for given category id
        Cursor cursor = mDatabase.query("v_words",
                VAppContent.appContentColumns, "id_category=" + id, null, null, null, "native_content");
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

    /**
     * Reads tbl_words with the same category filter and order, mapped to AppContent.
     */
    public ArrayList<AppContent> getAllWordsByCategoryId(long id) {
        Log.w("appstude","getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();
        //This will return words in tbl_words table for given category id
        Cursor cursor = mDatabase.query("tbl_words",
                AppContent.appContentColumns, "id_category=" + id, null, null, null, "native_content");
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
    /**
     * Reads whichever favorites table the caller names, which must have the AppContent columns.
     * Grouping on native_content and target_content folds rows with the same pair into one, so an
     * entry saved twice appears once. Results are sorted by native_content.
     */
    public ArrayList<AppContent> getAllFavoritesContent(String TABLENAME) {
        //return all favorites stuff
        Log.w("getAllFavoritesContent" , "getAllFavoritesContent Called");
        ArrayList<AppContent> FavoritesWordList = new ArrayList<>();
        openDatabase();
        String groupBy = "native_content,target_content";
        Cursor cursor = mDatabase.query(TABLENAME,
                AppContent.appContentColumns, null, null, groupBy ,null, "native_content");

        try {
            while (cursor.moveToNext()) {
                AppContent fw = cursorAppContent(cursor);
                FavoritesWordList.add(fw);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return FavoritesWordList;
    }

    /**
     * The where clause "1" is true for every row, so all rows go and delete returns how many were
     * removed.
     */
    public int deleteAll(String tableName) {

        int deletedItems=0;
        openDatabase();
        deletedItems = mDatabase.delete(tableName, "1", null);

        closeDatabase();
        return deletedItems;
    }
    /**
     * Removes the rows whose _id equals content_id and returns the count, which is 0 when none
     * match.
     */
    public int deleteFavoriteContent(String tableName,long content_id) {

        int deletedItems=0;
        openDatabase();
        deletedItems = mDatabase.delete(tableName, "_id="+content_id, null);

        closeDatabase();
        return deletedItems;
    }
    /**
     * Copies the item's id, both texts and its category into the named table, keeping the source
     * _id. insert returns the new row id, or -1 when SQLite rejects the row.
     */
    public long addFavoritesContent(VAppContent o, String tableName) {
        Log.d("appstude T class" , "Favorites CONTENT");
        ContentValues values = new ContentValues();

        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());

        openDatabase();
        long returnValue = mDatabase.insert(tableName,null,values);
        closeDatabase();
        return returnValue;
    }
    /**
     * Same as addFavoritesContent but for a VAllAppContent; only these four fields are stored.
     */
    public long addVAllAppContentToFavorites(VAllAppContent o, String tableName) {
        Log.d("ALI T class" , "im hhere Favorites CONTENT");
        ContentValues values = new ContentValues();

        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());

        openDatabase();
        long returnValue = mDatabase.insert(tableName,null,values);
        closeDatabase();
        return returnValue;
    }


    /**
     * Reads index 0 as a long and indexes 1 to 3 as strings; the order must match
     * Category.allColumns.
     */
    private Category cursorCategory(Cursor cursor) {
        //this will return category object by setting data of given cursor
        Category newCategory = new Category(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3));
        return newCategory;
    }

    /**
     * Index 3 is read as a long and the rest as strings, so the AppContent column array must keep
     * a numeric column in that slot.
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
     * Six positional columns, with a long at indexes 0 and 3; the column array must match this
     * order.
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
     * Seven positional columns, with a long at indexes 0 and 3; the column array must match this
     * order.
     */
    private VAllAppContent cursorVAllAppContent(Cursor cursor) {
        VAllAppContent vallappcontent = new VAllAppContent(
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
