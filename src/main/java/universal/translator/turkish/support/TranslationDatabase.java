/*
 * Keeps translations in one SQLite table, Translate_table, inside Translate.db. SQLiteOpenHelper
 * calls onCreate on first open and onUpgrade when the version given to the constructor rises above
 * 1. Each method opens the writable database and runs one query or change, and rows are addressed
 * by their autoincrement ID passed as text. Methods that return a Cursor leave closing it to the
 * caller, while existsTranslation closes its own.
 */
package universal.translator.turkish.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TranslationDatabase extends SQLiteOpenHelper {

    public TranslationDatabase(Context context) {
        super(context, "Translate.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table Translate_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,FromLang TEXT,FromText TEXT,ToLang TEXT,ToText TEXT,status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored translation before the empty table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS Translate_table");
        onCreate(db);
    }

    public boolean existsTranslation(String fromLang, String fromText, String toLang) {
        SQLiteDatabase db = getWritableDatabase();
        // Values are bound as arguments; a null value is matched as the text "null"
        Cursor res = db.rawQuery("select * from Translate_table WHERE "
                + "FromLang = ? AND"
                + " FromText = ? AND"
                + " ToLang = ?", new String[]{String.valueOf(fromLang), String.valueOf(fromText),
                String.valueOf(toLang)});
        // Any number of matching rows counts, since the table has no unique constraint against
        // duplicates.
        boolean exists = res.getCount() > 0;
        res.close();
        return exists;
    }

    public Integer deleteTranslation(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no row has that ID.
        return db.delete("Translate_table", "ID = ?", new String[]{id});
    }

    public Cursor getAllTranslations() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = db.rawQuery("select * from Translate_table", null);
        return res;
    }

    public Cursor getTranslationById(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // The caller must close the returned Cursor.
        Cursor res = db.rawQuery("select * from Translate_table WHERE ID = ?", new String[]{String.valueOf(id)});
        return res;
    }

    public boolean insertTranslation(String fromLang, String fromText, String toLang, String toText, String status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("FromLang", fromLang);
        contentValues.put("FromText", fromText);
        contentValues.put("ToLang", toLang);
        contentValues.put("ToText", toText);
        contentValues.put("status", status);
        // insert returns the new row ID or -1 on error, so true means a row was written with the
        // next autoincrement ID.
        return db.insert("Translate_table", null, contentValues) != -1;
    }

    public boolean updateTranslation(String id, String fromLang, String fromText, String toLang, String toText, String status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The ID is written back into its own key column along with the other values.
        contentValues.put("ID", id);
        contentValues.put("FromLang", fromLang);
        contentValues.put("FromText", fromText);
        contentValues.put("ToLang", toLang);
        contentValues.put("ToText", toText);
        contentValues.put("status", status);
        // update yields the number of changed rows, so an ID that is gone maps to false.
        return db.update("Translate_table", contentValues, "ID = ?", new String[]{id}) > 0;
    }
}
