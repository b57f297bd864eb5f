/*
 * Gives the app read and write access to an existing SQLite file named db_languages.db in the
 * app's database directory. It returns categories, phrases, words and favorites as entity lists,
 * and adds or deletes favorites rows. Each public method opens the shared connection through
 * openDatabase, runs one query, insert or delete, and then closes it again through closeDatabase,
 * so the connection is not kept open between calls. The private cursor helpers turn result rows
 * into entities by reading columns by position, so each entity's column array must list its
 * columns in the order those helpers read them.
 */
package jp.calvotra.flasheiken2.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.flasheiken2.entities.AppContent;
import jp.calvotra.flasheiken2.entities.Category;
import jp.calvotra.flasheiken2.entities.VAllAppContent;
import jp.calvotra.flasheiken2.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {

    // data/data/jp.calvotra.flasheiken2/databases/db_languages.db
    public static final String DBLOCATION = "/data/data/jp.calvotra.flasheiken2/databases/";
    public static final String DBNAME = "db_languages.db";
    /**
     * Shared connection used by every method; after closeDatabase it stays non-null but closed,
     * and openDatabase detects that through isOpen.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DatabaseHelper(Context context)
    {
        // Version 1 with no cursor factory; onCreate and onUpgrade are empty, and the methods here
        // never call getReadableDatabase or getWritableDatabase, opening the file directly
        // instead.
        super(context, DBNAME, null, 1);
        mContext = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }


    public void openDatabase(){
        // SQLiteDatabase.openDatabase without the create flag throws if the file is absent, so the
        // database file must already be at this path before any query, insert or delete here runs.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();

        // Reuses a live connection instead of opening a second one; once closeDatabase has run,
        // isOpen is false and a fresh connection is opened.
        if(mDatabase != null && mDatabase.isOpen())
        {
            return;
        }

        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase()
    {
        // The null check covers a close before any open; the field is not cleared, so the next
        // call relies on isOpen to reopen.
        if(mDatabase != null)
        {

            mDatabase.close();
        }
    }

// select all Categories

    public ArrayList<Category> getAllCategories()
    {
        ArrayList<Category> categorylist = new ArrayList<Category>();

        openDatabase();

        // Reads every category sorted by name, using Category.allColumns in the order
        // cursorCategory reads them.
        Cursor cursor = mDatabase.query(
                "tbl_categories",
                Category.allColumns,
                null,
                null,
                null,
                null,
                "name");
        // The finally block closes the cursor even if building an entity throws; the database
        // itself is closed after the loop.
        try
        {
            while (cursor.moveToNext())
            {

                Category category = cursorCategory(cursor);
                Log.w("appstude from DB ", category.getName() + "");
                categorylist.add(category);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();

        return categorylist;

    }


    // select all v_phrases_words type= v_phrases_words
    public ArrayList<VAllAppContent> getAllVAllAppContent(){


        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<>();
        openDatabase();
        // Rows of v_phrases_words come back sorted by _id and are built by the seven-column
        // reader.
        Cursor cursor = mDatabase.query(
                "v_phrases_words",
                VAllAppContent.appContentColumns,
                null,
                null,
                null,
                null,
                "_id");
        try
        {
            while (cursor.moveToNext())
            {

                VAllAppContent vAllappcontent = cursorVAllAppContent(cursor);
                vAllAppContentList.add(vAllappcontent);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();
        return vAllAppContentList;

    }


// Get all VSentences by Category id
    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long id_category){


        Log.w("appstude", "getAllSentencesByCategoryId called");

        ArrayList<VAppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // The category id is appended to the selection text, so id 5 gives id_category=5; rows are
        // sorted by native_content.
        Cursor cursor = mDatabase.query(
                "v_phrases",
                VAppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null,
                null,
                "native_content");
        try
        {
            while (cursor.moveToNext())
            {

                VAppContent sentence = cursorVAppContent(cursor);
                sentenceslist.add(sentence);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();
        return sentenceslist;

    }



    // select all phrases type=phrases

    public ArrayList<AppContent> getAllSentencesByCategoryId(long id_category){


        Log.w("appstude", "getAllSentencesByCategoryId called");

        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();
        // Same filter and sort as the view query above, but on tbl_phrases with the five-column
        // AppContent reader.
        Cursor cursor = mDatabase.query(
                "tbl_phrases",
                AppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null,
                null,
                "native_content");
        try
        {
            while (cursor.moveToNext())
            {

                AppContent sentence = cursorAppContent(cursor);
                Log.w("appstude from DB ", sentence.getTargetContent() + "");
                sentenceslist.add(sentence);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();
        return sentenceslist;

    }


    // SELECT ALL WORDS By Category Id

    public ArrayList<VAppContent> getAllVWordsByCategoryId(long id_category){
        Log.w("appstude", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();
        openDatabase();
        // Word counterpart of getAllVSentencesByCategoryId, reading the v_words view with the
        // six-column reader.
        Cursor cursor = mDatabase.query(
                "v_words",
                VAppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null,
                null,
                "native_content");
        try
        {
            while (cursor.moveToNext())
            {

                VAppContent word = cursorVAppContent(cursor);
                wordsList.add(word);
            }

        } finally {
            cursor.close();
        }
        closeDatabase();
        return wordsList;

    }

    // SELECT ALL WORDS By Category Id

    public ArrayList<AppContent> getAllWordsByCategoryId(long id_category){


        Log.w("appstude", "getAllWordsByCategoryId called");

        ArrayList<AppContent> wordsList = new ArrayList<>();

        openDatabase();


        // Word counterpart of getAllSentencesByCategoryId, reading tbl_words with the five-column
        // reader.
        Cursor cursor = mDatabase.query(
                "tbl_words",
                AppContent.appContentColumns,
                "id_category=" + id_category,
                null,
                null,
                null,
                "native_content");
        try
        {
            while (cursor.moveToNext())
            {

                AppContent word = cursorAppContent(cursor);
                wordsList.add(word);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();
        return wordsList;

    }


    // get all Favorites Content
    public ArrayList<AppContent> getAllFavoritesContent(String TABLE_NAME)
    {

        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<>();

        openDatabase();

         // Grouping on both text columns returns one entry per distinct pair: two saved rows with
         // the same native and target content come back once, with the other columns taken from
         // one row of the group.
         String   groupBy ="native_content,target_content";
        // TABLE_NAME is the favorites table chosen by the caller, and its columns must match
        // AppContent.appContentColumns for cursorAppContent to read them.
        Cursor cursor = mDatabase.query(
                TABLE_NAME,
                AppContent.appContentColumns,
                null ,
                null,
                groupBy,
                null,
                "native_content");
        try
        {
            while (cursor.moveToNext())
            {

                AppContent fw = cursorAppContent(cursor);
                favoritesWords.add(fw);
            }

        } finally {
            cursor.close();
        }

        closeDatabase();

        return favoritesWords;

    }



    // Delete All Content Of Specified Table
    public int  deleteAll(String TABLE_NAME){
        int count ;
        openDatabase();
        // The where clause "1" matches every row, so the returned count is the number of rows
        // removed, 0 for an empty table.
        count =  mDatabase.delete(TABLE_NAME,"1",null);
        closeDatabase();
        return count;
    }


    // remove selected Favorite Content
    public int deleteFavoriteContent(String TABLE_NAME,  long id) {

        int count;
        openDatabase();
        // Deletes rows whose _id equals id and returns how many were removed, 0 when none matched.
        count =  mDatabase.delete(TABLE_NAME, "_id="  + id, null);
        closeDatabase();
        return count;

    }



    /** Insert a row into the given favorites table*/
    public long addFavoritesContent(VAppContent o ,String TABLE_NAME) {
        Log.d("appstude T class", "Favorites CONTENT");

        // Only four fields are stored, and the source _id is kept, so the favorite carries the
        // same id as the row it came from.
        final ContentValues values = new ContentValues();
        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());


        openDatabase();
        // Returns the new row id, or -1 if the insert fails.
        long returnValue =  mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return returnValue;

    }

    /** Insert a row into the given favorites table*/
    public long addVAllAppContentToFavorites(VAllAppContent o ,String TABLE_NAME) {
        Log.d("ZED T class", "im hhere Favorites CONTENT");

        // Same four fields as addFavoritesContent; the extra fields of the seven-field
        // VAllAppContent are not stored.
        final ContentValues values = new ContentValues();
        values.put("_id", o.getId());
        values.put("native_content", o.getNativeContent());
        values.put("target_content", o.getTargetContent());
        values.put("id_category", o.getIdCategory());

        openDatabase();
        long returnValue = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return returnValue;

    }


    // --------------- THIS BLOCK FOR Cursor --------------------------------///

    /**
     * Creates a new Category  From cursor
     */
    private Category cursorCategory(Cursor cursor) {
        // Reads columns 0 to 3 by position, a long id followed by three strings.
        final Category newCategory = new Category(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3));
        return newCategory;
    }

    /** Creates a new AppContent  From cursor
     */
    private AppContent cursorAppContent(Cursor cursor) {

        // Reads five columns by position: a long, two strings, a long at index 3 and a string at
        // index 4.
        final AppContent appcontent = new AppContent(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4));
        return appcontent;
    }

  // Creates a new VAppContent From cursor(for V_Phrases and V_Words tables)
    private VAppContent cursorVAppContent(Cursor cursor) {

        // Same layout as cursorAppContent plus a sixth column, a string at index 5, for rows of
        // v_phrases and v_words.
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
     * Seven-column reader for v_phrases_words rows; indexes 4 to 6 are all read as strings.
     */
    private VAllAppContent cursorVAllAppContent(Cursor cursor) {

        final VAllAppContent vAllAppContent = new VAllAppContent(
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
