/*
 * Receives the truncated star count when OK is pressed with a rating below the dialog's threshold.
 */
package com.us.wouldyourather.trivia.quiz.fivestars;

public interface NegativeReviewListener {
    public void onNegativeReview(int stars);
}
