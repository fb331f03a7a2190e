/*
 * Shows the score sent by Test, first showing the interstitial from AdManager if one is available.
 * The wrong count is total minus correct, so unanswered questions count as wrong, and the pass
 * mark is displayed next to the score rather than compared with it. The screen can only be left
 * through its two buttons: Home restarts the main screen in a cleared task, and Review opens the
 * app's store page.
 */
package com.test.uscitizenshiptest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.test.uscitizenshiptest.ads.AdManager;

public class TestResult extends AppCompatActivity implements View.OnClickListener {

    private int correctAnswers,totalQuestions,correctAnswersRequired;
    private TextView textViewCorrectAnswers,textViewWrongAnswers;
    private TextView textViewResult;
    private Button btnReviewApp,btnGoToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        // The interstitial is shown only when AdManager.getAd() returns one.
        InterstitialAd ad = AdManager.getAd();
        if (ad!=null) ad.show();

        correctAnswers = getIntent().getExtras().getInt("correctAnswers");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");

        textViewCorrectAnswers = findViewById(R.id.textViewCorrectAnswers);
        textViewWrongAnswers = findViewById(R.id.textViewWrongAnswers);

        textViewResult = findViewById(R.id.textViewResult);

        btnGoToHome = findViewById(R.id.btnGoToHome);

        btnReviewApp = findViewById(R.id.btnReviewApp);

        btnGoToHome.setOnClickListener(this);
        btnReviewApp.setOnClickListener(this);

        // With 7 of 10 correct, this shows 7 and 3, and the result reads "You Scored: 7/10" with
        // "Passing Score: 6/10" below it.
        textViewCorrectAnswers.setText(correctAnswers+"");
        textViewWrongAnswers.setText((totalQuestions-correctAnswers)+"");

        textViewResult.setText("You Scored: "+correctAnswers+"/"+totalQuestions+"\n Passing Score: "+correctAnswersRequired+"/"+totalQuestions);

        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoToHome:
                Intent intent = new Intent();

                // Clearing the task removes Test, TestChoice and this screen, so pressing back in
                // MainActivity cannot return to a finished test.
                intent.setClass(this,MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.btnReviewApp:
                // The market: scheme opens the app's page in a store app; if no app handles it,
                // the catch below shows a toast instead.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app can open the store", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on the result screen
    }

}
