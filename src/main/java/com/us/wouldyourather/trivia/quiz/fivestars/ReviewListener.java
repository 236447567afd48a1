package com.us.wouldyourather.trivia.quiz.fivestars;

/**
 * Stars are truncated from a float, so 4.5 arrives as 4.
 */
public interface ReviewListener {
    //By this method you can get rating which was selected from stars dialog by user
    public void onReview(int stars);
}
