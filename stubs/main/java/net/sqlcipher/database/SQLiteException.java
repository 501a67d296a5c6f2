// Stand-in for SQLCipher's SQLiteException: SQLCipher's native library cannot load here, and the
// app's databases are Android's own SQLite (android.database.sqlite), whose exception this is.
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message) {
        super(message);
    }
}
