/*
 * Shows the body text of one study note, chosen by the table name and row id that NoteChoice2
 * passes in the intent. onCreate reads the extras, prepares the database through
 * ExternalDatabaseHelper, and then calls fillData. fillData reads that single row and puts its
 * text into the view.
 */
package com.test.uscitizenshiptest;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.test.uscitizenshiptest.database.ExternalDatabaseHelper;

import java.io.IOException;

public class Note extends AppCompatActivity {
    private TextView txtNote;
    private SQLiteDatabase databaseOperations;

    /**
     * _id of the row to show; NoteChoice2 sends the list position plus one, so the first entry is
     * 1.
     */
    private int position = 0;
    private String title = "";

    private ExternalDatabaseHelper externalDatabaseHelper;

    private String TABLE_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtNote = findViewById(R.id.txtNote);

        TABLE_NAME = getIntent().getExtras().getString("TABLE_NAME");
        title = getIntent().getExtras().getString("title");
        position = getIntent().getExtras().getInt("position");

        setTitle(title);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);

        try {
            // An IOException is only printed, and fillData still runs.
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        fillData();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void fillData() {
        Cursor c = null;
        try {
            // The database is opened for this query only and closed in finally.
            databaseOperations = externalDatabaseHelper.openDataBase();
             c = databaseOperations.rawQuery("select * from " + TABLE_NAME + " where _id=" + position, null);
            c.moveToFirst();
            // Column 2 holds the note body, while column 1 is the title that NoteChoice2 lists.
            txtNote.setText(c.getString(2));
        } finally {
            if (c != null) {
                c.close();
            }
            externalDatabaseHelper.close();
        }
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and returns to the topic's note list.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
