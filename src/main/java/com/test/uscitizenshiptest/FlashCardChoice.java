/*
 * Shows a menu of six flashcard sets and opens the Flashcard screen for the one tapped. onCreate
 * makes this activity the click listener of every set label, so onClick receives all taps and
 * tells them apart by view id. The chosen set goes out as the "paper" extra, which Flashcard uses
 * as a table name. It travels with a display title and a fixed count of 20 cards. A banner ad is
 * requested each time the screen is created.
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

public class FlashCardChoice extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set labels are TextViews acting as buttons, and all six share one listener.
     */
    private TextView btnFlashcardsRandom;
    private TextView btnFlashcards1;
    private TextView btnFlashcards2;
    private TextView btnFlashcards3;
    private TextView btnFlashcards4;
    private TextView btnFlashcards5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard_choice);
        // Shows the Up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnFlashcardsRandom = findViewById(R.id.btnFlashcardsRandom);
        btnFlashcards1 = findViewById(R.id.btnFlashcards1);
        btnFlashcards2 = findViewById(R.id.btnFlashcards2);
        btnFlashcards3 = findViewById(R.id.btnFlashcards3);
        btnFlashcards4 = findViewById(R.id.btnFlashcards4);
        btnFlashcards5 = findViewById(R.id.btnFlashcards5);

        // Passing this routes every tap to onClick below, so each new label needs both a listener
        // here and a case there.
        btnFlashcardsRandom.setOnClickListener(this);
        btnFlashcards1.setOnClickListener(this);
        btnFlashcards2.setOnClickListener(this);
        btnFlashcards3.setOnClickListener(this);
        btnFlashcards4.setOnClickListener(this);
        btnFlashcards5.setOnClickListener(this);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        Intent nextScreen = new Intent();
        // Both strings start empty, and only a matching case fills them.
        String paper = "";
        String title = "";
        switch (view.getId()) {
            // "flashcardsrandom" names no table of its own; Flashcard sees it and draws one of
            // flashcards1 to flashcards5 instead.
            case R.id.btnFlashcardsRandom:
                paper = "flashcardsrandom";
                title = "Flashcards (Random)";
                break;
            case R.id.btnFlashcards1:
                paper = "flashcards1";
                title = "Flashcards 1";
                break;
            case R.id.btnFlashcards2:
                paper = "flashcards2";
                title = "Flashcards 2";
                break;
            case R.id.btnFlashcards3:
                paper = "flashcards3";
                title = "Flashcards 3";
                break;
            case R.id.btnFlashcards4:
                paper = "flashcards4";
                title = "Flashcards 4";
                break;
            case R.id.btnFlashcards5:
                paper = "flashcards5";
                title = "Flashcards 5";
                break;
        }
        // The count of 20 caps how far Next can move in Flashcard, so each set is expected to hold
        // rows with _id 1 to 20.
        nextScreen.setClass(getApplicationContext(), Flashcard.class)
                .putExtra("paper", paper)
                .putExtra("title", title)
                .putExtra("totalQuestions", 20);
        startActivity(nextScreen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu has no entries of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back, finishing this screen and returning to the one that started it.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
