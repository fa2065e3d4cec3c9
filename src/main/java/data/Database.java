/*
 * Opens the SQLite connection the data classes share and, when the database file is first created,
 * fills it by running a bundled SQL script one statement at a time; open must run before any
 * query, since the static handle is null until then.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Opens the app's database. On first use it runs assets/vocabulary.sql, the schema and seed.
 */
public class Database extends SQLiteOpenHelper {
    static SQLiteDatabase db;
    private final Context context;

    private Database(Context context) {
        super(context, "englishLawing.db", null, 1);
        this.context = context;
    }

    public static void open(Context context) {
        db = new Database(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner sql = new Scanner(context.getAssets().open("vocabulary.sql"), "UTF-8")) {
            // Splits where a semicolon is followed by whitespace ending in a newline, so each
            // script statement must end its line with a semicolon.
            sql.useDelimiter(";\\s*\n");
            while (sql.hasNext()) {
                db.execSQL(sql.next());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
