/*
 * Lists the tests and starts Test with the chosen one. Each tap maps the tapped view to a paper
 * name, which Test uses as its database table, and to a screen title. Every choice, including the
 * random one, is fixed at 10 questions with 6 correct answers needed to pass.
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

public class TestChoice extends AppCompatActivity implements View.OnClickListener {

    /**
     * These eleven TextViews act as buttons, and each one uses this activity as its click
     * listener.
     */
    private TextView btnTestRandom, btnTest1, btnTest2, btnTest3, btnTest4, btnTest5, btnTest6, btnTest7, btnTest8, btnTest9, btnTest10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_choice);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnTestRandom = findViewById(R.id.btnTestRandom);
        btnTest1 = findViewById(R.id.btnTest1);
        btnTest2 = findViewById(R.id.btnTest2);
        btnTest3 = findViewById(R.id.btnTest3);
        btnTest4 = findViewById(R.id.btnTest4);
        btnTest5 = findViewById(R.id.btnTest5);
        btnTest6 = findViewById(R.id.btnTest6);
        btnTest7 = findViewById(R.id.btnTest7);
        btnTest8 = findViewById(R.id.btnTest8);
        btnTest9 = findViewById(R.id.btnTest9);
        btnTest10 = findViewById(R.id.btnTest10);


        btnTestRandom.setOnClickListener(this);
        btnTest1.setOnClickListener(this);
        btnTest2.setOnClickListener(this);
        btnTest3.setOnClickListener(this);
        btnTest4.setOnClickListener(this);
        btnTest5.setOnClickListener(this);
        btnTest6.setOnClickListener(this);
        btnTest7.setOnClickListener(this);
        btnTest8.setOnClickListener(this);
        btnTest9.setOnClickListener(this);
        btnTest10.setOnClickListener(this);

        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onClick(View v) {

        // A new intent is built for every tap, so no extras carry over from an earlier choice.
        Intent nextScreen = new Intent();

        String paper = "", title = "";

        // Only the eleven views registered above call onClick, so one case always matches and
        // paper is never left empty. For example, btnTest3 gives table "paper3" with the title
        // "Test 3".
        switch (v.getId()) {
            case R.id.btnTestRandom:
                // "paperrandom" is never queried as a table; Test swaps it for a randomly chosen
                // table on each question.
                paper = "paperrandom";
                title = "Random Test";
                break;
            case R.id.btnTest1:
                paper = "paper1";
                title = "Test 1";
                break;
            case R.id.btnTest2:
                paper = "paper2";
                title = "Test 2";
                break;
            case R.id.btnTest3:
                paper = "paper3";
                title = "Test 3";
                break;
            case R.id.btnTest4:
                paper = "paper4";
                title = "Test 4";
                break;
            case R.id.btnTest5:
                paper = "paper5";
                title = "Test 5";
                break;
            case R.id.btnTest6:
                paper = "paper6";
                title = "Test 6";
                break;
            case R.id.btnTest7:
                paper = "paper7";
                title = "Test 7";
                break;
            case R.id.btnTest8:
                paper = "paper8";
                title = "Test 8";
                break;
            case R.id.btnTest9:
                paper = "paper9";
                title = "Test 9";
                break;
            case R.id.btnTest10:
                paper = "paper10";
                title = "Test 10";
                break;
        }

        // Test reads these four extras without defaults, so all must be present. totalQuestions
        // must not exceed the number of rows, with _id counting from 1, in each table.
        nextScreen.setClass(getApplicationContext(), Test.class).putExtra("paper", paper)
                .putExtra("title", title)
                .putExtra("totalQuestions", 10)
                .putExtra("correctAnswersRequired", 6);


        startActivity(nextScreen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }


}
