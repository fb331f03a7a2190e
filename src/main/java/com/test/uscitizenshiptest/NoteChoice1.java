/*
 * Lists nine study topics and opens NoteChoice2 for the one tapped. onCreate makes this activity
 * the click listener of all nine topic views. onClick then maps the tapped view's id to a study
 * table name and a heading. Both go out as extras: "paper" becomes the table that NoteChoice2
 * reads its note titles from, and "title" becomes its action bar title. A banner ad is requested
 * each time the screen is created.
 */
package com.test.uscitizenshiptest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NoteChoice1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Topic labels used as buttons; each needs a case in onClick's switch, or its tap sends empty
     * strings.
     */
    private TextView btnAmericanDemocracy;
    private TextView btnAmericanGovernment;
    private TextView btnGeography;
    private TextView btnHolidays;
    private TextView btnRecentAmericanHistory;
    private TextView btnRightsAndResponsibilities;
    private TextView btnSymbols;
    private TextView btnThe1800s;
    private TextView btnTheColonialPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_choice_1);
        // Shows the Up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnAmericanDemocracy = findViewById(R.id.btnAmericanDemocracy);
        btnAmericanGovernment = findViewById(R.id.btnAmericanGovernment);
        btnGeography = findViewById(R.id.btnGeography);
        btnHolidays = findViewById(R.id.btnHolidays);
        btnRecentAmericanHistory = findViewById(R.id.btnRecentAmericanHistory);
        btnRightsAndResponsibilities = findViewById(R.id.btnRightsAndResponsibilities);
        btnSymbols = findViewById(R.id.btnSymbols);
        btnThe1800s = findViewById(R.id.btnThe1800s);
        btnTheColonialPeriod = findViewById(R.id.btnTheColonialPeriod);

        // Every topic shares this one listener, so onClick must tell them apart by id.
        btnAmericanDemocracy.setOnClickListener(this);
        btnAmericanGovernment.setOnClickListener(this);
        btnGeography.setOnClickListener(this);
        btnHolidays.setOnClickListener(this);
        btnRecentAmericanHistory.setOnClickListener(this);
        btnRightsAndResponsibilities.setOnClickListener(this);
        btnSymbols.setOnClickListener(this);
        btnThe1800s.setOnClickListener(this);
        btnTheColonialPeriod.setOnClickListener(this);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        Intent nextScreen = new Intent();
        // Both strings stay empty until a case matches.
        String paper = "";
        String title = "";
        // Each table name must match a table in the database opened by ExternalDatabaseHelper
        // exactly, because NoteChoice2 and Note put it straight into their queries.
        switch (view.getId()) {
            case R.id.btnAmericanDemocracy:
                paper = "study_american_democracy";
                title = "American Democracy";
                break;
            case R.id.btnAmericanGovernment:
                paper = "study_american_government";
                title = "American Government";
                break;
            case R.id.btnGeography:
                paper = "study_geography";
                title = "Geography";
                break;
            case R.id.btnHolidays:
                paper = "study_holidays";
                title = "Holidays";
                break;
            case R.id.btnRecentAmericanHistory:
                paper = "study_recent_american_history";
                title = "Recent American History";
                break;
            case R.id.btnRightsAndResponsibilities:
                paper = "study_rights_responsibilities";
                title = "Rights and Responsibilities";
                break;
            case R.id.btnSymbols:
                paper = "study_symbols";
                title = "Symbols";
                break;
            case R.id.btnThe1800s:
                paper = "study_the_1800s";
                title = "The 1800s";
                break;
            case R.id.btnTheColonialPeriod:
                paper = "study_the_colonial_period";
                title = "The Colonial Period";
                break;
        }
        // Only paper and title are sent, and NoteChoice2 reads both with getString.
        nextScreen.setClass(getApplicationContext(), NoteChoice2.class)
                .putExtra("paper", paper)
                .putExtra("title", title);
        startActivity(nextScreen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
