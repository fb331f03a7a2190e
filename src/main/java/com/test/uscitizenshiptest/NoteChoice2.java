/*
 * Lists the titles of every row in one study table and opens Note for the row tapped. onCreate
 * takes the table name from the "paper" extra and prepares the database. getData then reads column
 * 1 of each row, in query order, into a list that backs the ListView. The click listener uses the
 * same list, turns the tapped position into a row id by adding one, and passes the table name, id
 * and title to Note.
 */
package com.test.uscitizenshiptest;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.test.uscitizenshiptest.database.ExternalDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;

public class NoteChoice2 extends AppCompatActivity {
    /**
     * Table to read, taken from NoteChoice1's "paper" extra and forwarded to Note.
     */
    private String TABLE_NAME = "";
    private SQLiteDatabase databaseOperations;
    private ExternalDatabaseHelper externalDatabaseHelper;
    private String title = "";
    private ListView listRuleChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_choice_2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TABLE_NAME = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        setTitle(title);

        listRuleChoice = findViewById(R.id.listRuleChoice);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        try {
            // An IOException is only printed, and getData runs regardless.
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Declared final so the anonymous listener below can read it and look up the tapped title
        // by position.
        final ArrayList<String> noteTitles = getData();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                noteTitles

        ) {
            // Gives each row white text; the stock simple_list_item_1 layout keeps its label in
            // android.R.id.text1.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the Item from ListView
                View view = super.getView(position, convertView, parent);

                // Initialize a TextView for ListView each Item
                TextView tv = view.findViewById(android.R.id.text1);

                // Set the text color of TextView (ListView Item)
                tv.setTextColor(Color.WHITE);

                // Generate ListView Item using TextView
                return view;
            }
        };
        listRuleChoice.setAdapter(arrayAdapter);

        listRuleChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent nextScreen = new Intent();
                // Tapping the first row (position 0) opens _id 1, so this relies on ids running 1,
                // 2, 3 in the order the select returned the rows.
                nextScreen.setClass(getApplicationContext(), Note.class)
                        .putExtra("TABLE_NAME", TABLE_NAME)
                        .putExtra("position", position + 1)
                        .putExtra("title", noteTitles.get(position));
                startActivity(nextScreen);
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public ArrayList<String> getData() {
        Cursor c = null;
        ArrayList<String> noteTitles = new ArrayList<>();
        try {
            // The database is opened for this read and closed in finally; an empty table gives an
            // empty list and an empty ListView.
            databaseOperations = externalDatabaseHelper.openDataBase();
            c = databaseOperations.rawQuery("select * from " + TABLE_NAME, null);
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while (c.moveToNext()) {
                noteTitles.add(c.getString(1));
            }
        } finally {
            if (c != null) {
                c.close();
            }
            externalDatabaseHelper.close();
        }
        return noteTitles;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and returns to NoteChoice1.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
