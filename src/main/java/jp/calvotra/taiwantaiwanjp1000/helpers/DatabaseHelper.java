/*
 * Reads and writes an existing SQLite file of categories, phrases, words and favorites, turning
 * each cursor row into an entity object. Every public method follows the same order: openDatabase,
 * run one query, insert or delete, walk the cursor inside try/finally so it is always closed, then
 * closeDatabase. The single mDatabase handle is shared by all methods of one instance and reopened
 * on demand. The cursor mappers read columns by position, so each entity's column array must list
 * columns in the order its constructor expects.
 */
package jp.calvotra.taiwantaiwanjp1000.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import jp.calvotra.taiwantaiwanjp1000.entities.AppContent;
import jp.calvotra.taiwantaiwanjp1000.entities.Category;
import jp.calvotra.taiwantaiwanjp1000.entities.VAllAppContent;
import jp.calvotra.taiwantaiwanjp1000.entities.VAppContent;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "db_languages.db";
    public static final String DBLOCATION = "/data/data/jp.calvotra.taiwantaiwanjp1000/databases/";
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory; onCreate and onUpgrade are empty, so this helper never
        // builds or migrates a schema.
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
     * The file is opened directly without a create flag, so it must already exist at
     * getDatabasePath(DBNAME) or the open call throws.
     */
    public void openDatabase(){
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Calling this while a handle is still open reuses that handle instead of opening a second
        // connection.
        if(mDatabase != null && mDatabase.isOpen()){
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);


    }

    /**
     * The handle is closed but kept, so the next openDatabase sees isOpen() false and reopens.
     */
    public void closeDatabase(){
        if(mDatabase!=null){
            mDatabase.close();
        }
    }


    //Get All the categories from cursor
    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categoryList = new ArrayList<>();
        openDatabase();

        // Rows are ordered by the name column; cursorCategory reads the first four selected
        // columns by index.
        Cursor cursor=mDatabase.query("tbl_categories", Category.allColumns, null, null, null, null, "name");

        try {
            while (cursor.moveToNext()) {
                Category category = cursorCategory(cursor);
                Log.w("contentdb from DB ", ""+ category.getName());
                categoryList.add(category);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return categoryList;

    }


    public ArrayList<VAllAppContent> getAllVAllAppContent() {
        ArrayList<VAllAppContent> vAllAppContentList = new ArrayList<>();
        openDatabase();

        // Reads the combined phrases-and-words view ordered by _id, mapping seven columns per row.
        Cursor cursor=mDatabase.query("v_phrases_words",
                                        VAllAppContent.appContentColumns,
                                        null,
                                        null,
                                        null,
                                        null,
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








    public ArrayList<VAppContent> getAllVSentencesByCategoryId(long id){
        Log.w("contentdb", "getAllSentencesByCategoryId called");
        ArrayList<VAppContent> sentenceslist = new ArrayList<>();
        openDatabase();

        String[] columns = VAppContent.appContentColumns;

        // The numeric id is concatenated into the where clause, e.g. id 3 gives "id_category=3";
        // results are sorted by native_content.
        Cursor cursor=mDatabase.query("v_phrases", columns, "id_category="+id, null, null, null, "native_content");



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

    public ArrayList<AppContent> getAllSentencesByCategoryId(long id){
        Log.w("contentdb", "getAllSentencesByCategoryId called");
        ArrayList<AppContent> sentenceslist = new ArrayList<>();
        openDatabase();

        String[] columns = AppContent.appContentColumns;

        // Same filter as the view query but against the phrases table, mapping five columns
        // through cursorAppContent.
        Cursor cursor=mDatabase.query("tbl_phrases", columns, "id_category="+id, null, null, null, "native_content");



        try {
            while (cursor.moveToNext()) {
                AppContent sentence = cursorAppContent(cursor);
                Log.w("contentdb from DB ", ""+ sentence.getTargetContent());
                sentenceslist.add(sentence);
            }
        } finally {
            cursor.close();
        }
        closeDatabase();
        return sentenceslist;
    }

    //Get All Words from Table/Cursor
    public ArrayList<VAppContent> getAllVWordsByCategoryId(long id){
        Log.w("contentdb", "getAllWordsByCategoryId called");
        ArrayList<VAppContent> wordsList = new ArrayList<>();
        openDatabase();


        // Words counterpart of getAllVSentencesByCategoryId, using the same column list and
        // positional mapper.
        Cursor cursor=mDatabase.query("v_words",
                                        VAppContent.appContentColumns,
                                        "id_category="+id,
                                        null,
                                        null,
                                        null,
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

    public ArrayList<AppContent> getAllWordsByCategoryId(long id){
        Log.w("contentdb", "getAllWordsByCategoryId called");
        ArrayList<AppContent> wordsList = new ArrayList<>();
        openDatabase();


        // Words counterpart of getAllSentencesByCategoryId, read from the base table with five
        // columns.
        Cursor cursor=mDatabase.query("tbl_words",
                AppContent.appContentColumns,
                "id_category="+id,
                null,
                null,
                null,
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

    //Get All Favorite Content
    public ArrayList<AppContent> getAllFavoritesContent(String TABLE_NAME){
        Log.w("getAllFavoritesContent", "getAllFavoritesContent Called");
        ArrayList<AppContent> favoritesWords = new ArrayList<>();
        openDatabase();

        // Grouping on both text columns collapses repeated favorites into one row each, e.g. two
        // rows with the same native and target text but _id 5 and 9 come back once, with the other
        // columns taken from one of them.
        String GROUP_BY = "native_content,target_content";


        // The table name comes from the caller, so one method serves every favorites table that
        // has the AppContent columns.
        Cursor cursor=mDatabase.query(TABLE_NAME, AppContent.appContentColumns, null, null, GROUP_BY, null, "native_content");


        try {
            while (cursor.moveToNext()) {
                AppContent favoriteContent = cursorAppContent(cursor);
                favoritesWords.add(favoriteContent);
            }
        } finally {
            cursor.close();
        }

        closeDatabase();
        return favoritesWords;
    }

    //Delete All
    public int deleteAll(String TABLE_NAME) {
        openDatabase();
        // The where clause "1" is true for every row, so all rows are removed and their count is
        // returned.
        int doneStatus=mDatabase.delete(TABLE_NAME, "1", null);
        closeDatabase();
        return doneStatus;
    }


    //Delete One
    public int deleteFavoriteContent(String TABLE_NAME, long id) {
        openDatabase();
        // Returns the number of rows deleted, 0 when no row has that _id.
        int doneStatus=mDatabase.delete(TABLE_NAME, "_id=" + id, null);
        closeDatabase();
        return doneStatus;
    }

    //Add Favorites Content
    public long addFavoritesContent(VAppContent appContentObject, String TABLE_NAME){
        Log.d("contentdb T class", "Favorites CONTENT");
        ContentValues values = new ContentValues();

        // The source row's _id is copied too, so the favorite keeps the id of the phrase or word
        // it came from.
        values.put("_id",appContentObject.getId());
        values.put("native_content",appContentObject.getNativeContent());
        values.put("target_content",appContentObject.getTargetContent());
        values.put("id_category",appContentObject.getIdCategory());

        openDatabase();
        // Returns the new row id, or -1 if the insert is rejected, for example by a constraint;
        // callers treat only values above 0 as success.
        long returnValue = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return returnValue;
    }


    /**
     * Same insert as addFavoritesContent for combined-view objects; only their id, both texts and
     * category id are stored.
     */
    public long addVAllAppContentToFavorites(VAllAppContent vAllAppContentObject, String TABLE_NAME){
        Log.d("KAI T class", "im hhere Favorites CONTENT");
        ContentValues values = new ContentValues();

        values.put("_id",vAllAppContentObject.getId());
        values.put("native_content",vAllAppContentObject.getNativeContent());
        values.put("target_content",vAllAppContentObject.getTargetContent());
        values.put("id_category",vAllAppContentObject.getIdCategory());

        openDatabase();
        long returnValue = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return returnValue;
    }

    /**
     * Index 0 is read as a long and 1 to 3 as strings, matching the order of Category.allColumns.
     */
    private Category cursorCategory (Cursor cursor){

        //Creating a category object from cursor
        Category newCategory=new Category(cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3));

        return newCategory;
    }

    /**
     * Index 3 is the long category id; the fifth column is read as a string.
     */
    private AppContent cursorAppContent (Cursor cursor){

        //Creating an app content object from cursor
        AppContent appcontent=new AppContent(cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4));

        return appcontent;
    }

    /**
     * Like cursorAppContent with one extra string column at index 5, so the query must select six
     * columns.
     */
    private VAppContent cursorVAppContent (Cursor cursor){

        //Creating a view content object from cursor
        VAppContent appcontent=new VAppContent(cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getString(5));

        return appcontent;
    }

    /**
     * Seven columns in order: long id, two strings, long category id, then three strings.
     */
    private VAllAppContent cursorVAllAppContent (Cursor cursor){

        //Creating a combined view content object from cursor
        VAllAppContent vAllAppContent=new VAllAppContent(cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6)
        );


        return vAllAppContent;
    }

}
