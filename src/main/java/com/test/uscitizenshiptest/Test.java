/*
 * Runs one quiz. onCreate reads the paper name, title, question count and pass mark from the
 * launching intent, and fillAllFields then loads question currentQuestion from the database table
 * named by the paper, filling in the question text, an optional image and three or four options. A
 * tap on an option goes through onClick to checkAnswer, which scores the tap against the stored
 * answer letter, colours the options and locks them. Next advances currentQuestion and reloads the
 * screen; on the last question, or on Finish, the score is passed to TestResult. Back and the up
 * arrow both ask for confirmation before leaving.
 */
package com.test.uscitizenshiptest;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.test.uscitizenshiptest.ads.AdManager;
import com.test.uscitizenshiptest.database.ExternalDatabaseHelper;

import java.io.IOException;
import java.util.Random;

public class Test extends AppCompatActivity implements View.OnClickListener {

    private int randomNumber = 0;
    /**
     * currentQuestion is 1-based and is also the _id of the row to read. correctAnswers only grows
     * in checkAnswer, and at most once per question, because the options are disabled after the
     * first tap.
     */
    private int currentQuestion=1,correctAnswers=0,totalQuestions,correctAnswersRequired;
    /**
     * TABLE_NAME starts as the paper name, but for "paperrandom" it is replaced by a fresh table
     * choice on each question. answer holds the correct letter "a" to "d" from the current row,
     * and clickedOption holds the letter of the tapped option.
     */
    private String paper = "",title="",TABLE_NAME="",imageFileName="",clickedOption="",answer="";

    private TextView textQuestion,textQuestionNo;
    private TextView textOption1,textOption2,textOption3,textOption4;
    private ImageView imageQuestion;
    private Button btnNext,btnFinishTest;
    private ExternalDatabaseHelper externalDatabaseHelper;
    private SQLiteDatabase databaseOperations;
    /**
     * One intent serves both Next on the last question and Finish; its extras are overwritten each
     * time it is used.
     */
    private Intent intentResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() is read without a null check, so this activity must be started with all four
        // extras, as TestChoice does.
        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");
        TABLE_NAME = paper;
        setTitle(title);
        Random random = new Random();
        randomNumber = random.nextInt(totalQuestions-1) + 1;

        intentResult = new Intent();

        textQuestionNo = findViewById(R.id.textQuestionNo);
        textQuestion = findViewById(R.id.textQuestion);
        imageQuestion = findViewById(R.id.imageQuestion);

        textOption1 = findViewById(R.id.textOption1);
        textOption2 = findViewById(R.id.textOption2);
        textOption3 = findViewById(R.id.textOption3);
        textOption4 = findViewById(R.id.textOption4);

        btnNext = findViewById(R.id.btnNext);
        btnFinishTest = findViewById(R.id.btnFinishTest);

        textOption1.setOnClickListener(this);
        textOption2.setOnClickListener(this);
        textOption3.setOnClickListener(this);
        textOption4.setOnClickListener(this);

        btnNext.setOnClickListener(this);
        btnFinishTest.setOnClickListener(this);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        try {
            // The database is prepared before the first query in fillAllFields. An IOException is
            // only printed, and loading the first question still goes ahead.
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        fillAllFields();

        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The AdManager object is not kept. TestResult later asks the static AdManager.getAd() for
        // an interstitial to show.
        new AdManager(this, getResources().getString(R.string.interstitial_ad_unit_id));

    }

    /**
     * Reloads the screen for currentQuestion. It first resets the colours and re-enables the
     * options, undoing what checkAnswer did to the previous question.
     */
    private void fillAllFields() {

        RandomPaperUtility randomPaperUtility= new RandomPaperUtility();

        textOption1.setTextColor(Color.WHITE);
        textOption2.setTextColor(Color.WHITE);
        textOption3.setTextColor(Color.WHITE);
        textOption4.setTextColor(Color.WHITE);

        textOption1.setEnabled(true);
        textOption2.setEnabled(true);
        textOption3.setEnabled(true);
        textOption4.setEnabled(true);

        // paper never changes, so in random mode this branch runs on every call and each question
        // may come from a different table.
        if (paper.equals("paperrandom")){
            TABLE_NAME = randomPaperUtility.getRandomPaper();
        }

        Cursor cursor = null;
        try {
            databaseOperations = externalDatabaseHelper.openDataBase();
            // Rows are found by _id equal to currentQuestion, so a table needs _id values 1
            // through totalQuestions. Column 1 holds the question, 2 an image name, 3 to 6 the
            // options a to d, and 7 the answer letter.
            String selectQuery = "select * from "+TABLE_NAME+" where _id ="+currentQuestion;
            cursor = databaseOperations.rawQuery(selectQuery, null);
            cursor.moveToFirst();

            textQuestionNo.setText("Question: "+currentQuestion+" of "+totalQuestions);
            textQuestion.setText(cursor.getString(1));

            imageFileName = cursor.getString(2);
            if(imageFileName!=null) {
                imageQuestion.setVisibility(View.VISIBLE);
                // The name is lowercased because Android resource names are lowercase, so
                // "Flag.PNG" becomes "flag.png" before loadImage strips the extension.
                imageFileName = imageFileName.toLowerCase();
                loadImage(imageFileName);
            }else imageQuestion.setVisibility(View.GONE);

            textOption4.setVisibility(View.VISIBLE);      //reset, a previous question may have hidden it

            textOption1.setText(cursor.getString(3));

            textOption2.setText(cursor.getString(4));

            textOption3.setText(cursor.getString(5));

            // A null option d marks a three-option question. That option is hidden here, and the
            // reset above makes it visible again for the next question.
            if(cursor.getString(6)!=null)
                textOption4.setText(cursor.getString(6));
            else{
                textOption4.setVisibility(View.GONE);
            }

            answer = cursor.getString(7);

        } finally {
            // The database is opened and closed around every question, so nothing stays open while
            // the user is answering.
            if (cursor != null)cursor.close();
            externalDatabaseHelper.close();
        }

    }

    @Override
    public void onClick(View v) {
        // Each option view stores its letter and then calls checkAnswer; once disabled, these
        // views deliver no further clicks.
        switch (v.getId()) {

            case R.id.textOption1:
                clickedOption = "a";
                checkAnswer();
                break;
            case R.id.textOption2:
                clickedOption = "b";
                checkAnswer();
                break;
            case R.id.textOption3:
                clickedOption = "c";
                checkAnswer();
                break;
            case R.id.textOption4:
                clickedOption = "d";
                checkAnswer();
                break;

            case R.id.btnNext:
                // With totalQuestions 10, Next on questions 1 to 9 loads the next row, and on
                // question 10 it opens TestResult. Moving on without answering adds nothing to
                // correctAnswers.
                if(currentQuestion<totalQuestions){
                        currentQuestion++;
                        fillAllFields();
                }else if(currentQuestion==totalQuestions){
                    intentResult.setClass(getApplicationContext(),TestResult.class)
                            .putExtra("correctAnswers",correctAnswers)
                            .putExtra("totalQuestions",totalQuestions)
                            .putExtra("correctAnswersRequired",correctAnswersRequired);
                    startActivity(intentResult);
                }
                break;

            // Finish sends the score so far, and TestResult counts every unanswered question as
            // wrong.
            case R.id.btnFinishTest:
                intentResult.setClass(getApplicationContext(),TestResult.class)
                        .putExtra("correctAnswers",correctAnswers)
                        .putExtra("totalQuestions",totalQuestions)
                        .putExtra("correctAnswersRequired",correctAnswersRequired);
                startActivity(intentResult);
                break;
        }
    }

    /**
     * Compares the tapped letter with answer. The correct option always turns green, and on a miss
     * the tapped option also turns red. For example, with answer "c" and a tap on "a", option 3
     * turns green and option 1 red, and the score is unchanged. All four options then stay
     * disabled until fillAllFields re-enables them.
     */
    private void checkAnswer() {

        if(clickedOption.equals(answer)){
            correctAnswers++;
            if(answer.equals("a"))textOption1.setTextColor(Color.GREEN);
            else if(answer.equals("b"))textOption2.setTextColor(Color.GREEN);
            else if(answer.equals("c"))textOption3.setTextColor(Color.GREEN);
            else if(answer.equals("d"))textOption4.setTextColor(Color.GREEN);
         }else{
            if(answer.equals("a"))textOption1.setTextColor(Color.GREEN);
            else if(answer.equals("b"))textOption2.setTextColor(Color.GREEN);
            else if(answer.equals("c"))textOption3.setTextColor(Color.GREEN);
            else if(answer.equals("d"))textOption4.setTextColor(Color.GREEN);

            if(clickedOption.equals("a"))textOption1.setTextColor(Color.RED);
            else if(clickedOption.equals("b"))textOption2.setTextColor(Color.RED);
            else if(clickedOption.equals("c"))textOption3.setTextColor(Color.RED);
            else if(clickedOption.equals("d"))textOption4.setTextColor(Color.RED);
        }

        textOption1.setEnabled(false);
        textOption2.setEnabled(false);
        textOption3.setEnabled(false);
        textOption4.setEnabled(false);
    }

    void loadImage(String fileName){
        // The name must contain a dot, or substring(0, -1) throws. "flag.png" becomes
        // "drawable/flag".
        fileName="drawable/"+fileName.substring(0,fileName.indexOf("."));
        int imageResource = getResources().getIdentifier(fileName, null, getPackageName());
        imageQuestion=findViewById(R.id.imageQuestion);
        Drawable image = getResources().getDrawable(imageResource);
        imageQuestion.setImageDrawable(image);

    }

    /**
     * Back does not leave directly; exitTest asks first.
     */
    @Override
    public void onBackPressed() {
        exitTest();
    }

    private void exitTest() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle("Exit Test");
        alertbox.setMessage("Do you want to Exit the Test?");

        alertbox.setPositiveButton("Yes",
                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Yes calls the superclass back handling, which finishes this activity;
                        // calling this.onBackPressed here would only show the dialog again.
                        Test.super.onBackPressed();
                    }
                });

        alertbox.setNegativeButton("No",
                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertbox.create();
        alertbox.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow is routed through onBackPressed, so it also asks for confirmation.
        if(item.getItemId()==android.R.id.home)onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
