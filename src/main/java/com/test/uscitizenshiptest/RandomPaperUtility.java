/*
 * Builds random table names by adding a number to a fixed prefix, using a fresh Random on each
 * call.
 */
package com.test.uscitizenshiptest;

import java.util.Random;

public class RandomPaperUtility {

    public RandomPaperUtility() {
    }

    public String getRandomPaper() {
        String tableName = "paper";
        Random r = new Random();
        // nextInt(10) gives 0 to 9, so the suffix runs 1 to 10, e.g. 0 gives "paper1".
        int noFrom1to10 = r.nextInt(10) + 1;

        tableName += noFrom1to10;
        return tableName;
    }

    public String getRandomFlashcard() {
        String tableName = "flashcards";
        Random r = new Random();
        // The suffix runs 1 to 5, matching the tables flashcards1 to flashcards5.
        int noFrom1to5 = r.nextInt(5) + 1;

        tableName += noFrom1to5;
        return tableName;
    }
}
