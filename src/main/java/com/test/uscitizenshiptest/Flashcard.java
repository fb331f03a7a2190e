/*
 * Steps through one flashcard table one card at a time, keeping the answer hidden until the user
 * asks for it. onCreate reads the table name, title and card count from the intent, prepares the
 * database through ExternalDatabaseHelper, then calls fillAllFields. onClick calls fillAllFields
 * again on each Next or Previous, and each call loads the row whose _id equals currentQuestion.
 * fillAllFields and onClick share currentQuestion, answerText and TABLE_NAME: fillAllFields stores
 * the answer, and the reveal button only copies it into view.
 */
package com.test.uscitizenshiptest;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.test.uscitizenshiptest.database.ExternalDatabaseHelper;

import java.io.IOException;

public class Flashcard extends AppCompatActivity implements View.OnClickListener {
    private TextView textAnswer;
    /**
     * Card index starting at 1, used directly as the _id in the query; onClick keeps it between 1
     * and totalQuestions.
     */
    private int currentQuestion = 1;
    private Button btnNext;
    private Button btnPrevious;

    private Button btnRevealAnswer;
    private String paper = "";
    private SQLiteDatabase databaseOperations;
    private ExternalDatabaseHelper externalDatabaseHelper;
    private String title = "";
    /**
     * Table that fillAllFields queries; it starts as the paper extra and is replaced by a random
     * flashcards table when paper is "flashcardsrandom".
     */
    private String TABLE_NAME = "";
    private String imageFileName = "";
    private String answer = "";
    private TextView textQuestionNo;
    private TextView textQuestion;
    private ImageView imageQuestion;
    private int totalQuestions;
    /**
     * Answer of the card on screen, held until the reveal button shows it.
     */
    private String answerText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        // Count sent by the caller (20 from FlashCardChoice) that bounds Next.
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");

        TABLE_NAME = paper;

        setTitle(title);

        textQuestionNo = findViewById(R.id.textQuestionNo);
        textQuestion = findViewById(R.id.textQuestion);
        imageQuestion = findViewById(R.id.imageQuestion);
        btnRevealAnswer = findViewById(R.id.btnRevealAnswer);
        textAnswer = findViewById(R.id.textAnswer);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnNext = findViewById(R.id.btnNext);

        btnRevealAnswer.setOnClickListener(this);
        textAnswer.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        // An IOException is only printed; loading goes on and the database is queried anyway.
        try {
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Must run after the helper is built and the views are found, since it uses both.
        fillAllFields();


        // Every card starts with the answer hidden and the reveal button shown.
        btnRevealAnswer.setVisibility(View.VISIBLE);
        textAnswer.setVisibility(View.GONE);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void fillAllFields() {
        RandomPaperUtility randomPaperUtility = new RandomPaperUtility();
        // This check runs on every load, so with the random set each Next or Previous may read the
        // next _id from a different table, e.g. card 3 from flashcards2 and then card 4 from
        // flashcards5.
        if (paper.equals("flashcardsrandom")) {
            TABLE_NAME = randomPaperUtility.getRandomFlashcard();
        }
        Cursor c = null;
        try {
            // The database is opened for this one query and closed in finally, so each card load
            // reopens it.
            databaseOperations = externalDatabaseHelper.openDataBase();
            c = databaseOperations.rawQuery("select * from " + TABLE_NAME + " where _id =" + currentQuestion, null);
            // Expects the row to exist; columns are read by position, 1 for the question and 2 for
            // the answer, following the table's column order.
            c.moveToFirst();
            // For example "Flashcard: 3 of 20".
            textQuestionNo.setText("Flashcard: " + currentQuestion + " of " + totalQuestions);
            textQuestion.setText(c.getString(1));
            answerText = c.getString(2);
        } finally {
            if (c != null) {
                c.close();
            }
            externalDatabaseHelper.close();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRevealAnswer:
                // Swaps the button for the answer text that the last fillAllFields stored.
                btnRevealAnswer.setVisibility(View.GONE);
                textAnswer.setVisibility(View.VISIBLE);
                textAnswer.setText(answerText);
                break;
            case R.id.btnNext:
                // On the last card, e.g. 20 of 20, the index stays put and nothing reloads, but
                // the answer is still hidden again below.
                if (currentQuestion < totalQuestions) {
                    currentQuestion++;
                    fillAllFields();
                }
                btnRevealAnswer.setVisibility(View.VISIBLE);
                textAnswer.setVisibility(View.GONE);
                break;
            case R.id.btnPrevious:
                // Card 1 is the floor; Previous there only re-hides the answer.
                if (currentQuestion > 1) {
                    currentQuestion--;
                    fillAllFields();
                }
                btnRevealAnswer.setVisibility(View.VISIBLE);
                textAnswer.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and returns to FlashCardChoice.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    void loadImage(String fileName) {
        String newFileName = fileName.substring(0, fileName.indexOf("."));
        String imagePath = new StringBuffer("@drawable/").append(newFileName).toString();
        int imageResourceId = getResources().getIdentifier(imagePath, null, getPackageName());
        imageQuestion = findViewById(R.id.imageQuestion);
        Drawable res = getResources().getDrawable(imageResourceId);
        imageQuestion.setImageDrawable(res);
    }

}
