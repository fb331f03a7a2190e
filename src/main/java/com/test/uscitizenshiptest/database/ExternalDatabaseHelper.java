/*
 * Copies a database file shipped in the assets into the app's database folder and opens it
 * read-only. createDataBase has to run before openDataBase, because opening reads the copied path.
 * close releases the last database this instance opened.
 */
package com.test.uscitizenshiptest.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives access to the bundled database, which ships in the app's assets and is copied once into
 * the app's database folder.
 */
public class ExternalDatabaseHelper {

    private static final String DB_NAME = "uscitizenshiptest.db";

    private final Context context;
    private SQLiteDatabase database;

    public ExternalDatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the database from the assets unless the database folder holds it already.
     */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing copy is never overwritten, so a changed asset reaches the folder only after
        // the old file is removed.
        if (file.exists()) return;
        // Creates the database folder in case it is not there yet, so the FileOutputStream below
        // can create the file.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies 8192-byte chunks until read reports the end of the stream, then finally
            // closes both streams even if a read or write throws.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) out.write(buffer, 0, length);
        } finally {
            in.close();
            out.close();
        }
    }

    public SQLiteDatabase openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void close() {
        if (database != null) database.close();
    }
}
