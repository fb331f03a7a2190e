/*
 * Main menu screen: it shows activity_main, routes its three buttons to one click handler and
 * loads a banner into adView. onClick maps the clicked view's id to the screen class for that menu
 * and starts it from the application context.
 */
package com.test.uscitizenshiptest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The main menu: opens the tests, the flashcards and the study notes.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView btnTests, btnFlashcards, btnStudyNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnTests = findViewById(R.id.btnTests);
        btnFlashcards = findViewById(R.id.btnFlashcards);
        btnStudyNotes = findViewById(R.id.btnStudyNotes);

        // The activity is the listener for all three buttons, so onClick has to tell them apart by
        // view id.
        btnTests.setOnClickListener(this);
        btnFlashcards.setOnClickListener(this);
        btnStudyNotes.setOnClickListener(this);

        // An empty ad request is loaded into the layout's banner; ScreensTest checks that every
        // screen's adView reports loaded.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        Class<?> next = null;
        switch (view.getId()) {
            case R.id.btnTests:
                next = TestChoice.class;
                break;
            case R.id.btnFlashcards:
                next = FlashCardChoice.class;
                break;
            case R.id.btnStudyNotes:
                next = NoteChoice1.class;
                break;
        }
        // MainMenuTest reads the class this intent names to check which menu each button opens.
        startActivity(new Intent(getApplicationContext(), next));
    }
}
