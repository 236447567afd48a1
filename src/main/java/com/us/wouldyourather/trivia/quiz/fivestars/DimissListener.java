package com.us.wouldyourather.trivia.quiz.fivestars;

/**
 * Set through FiveStarsDialog.setDimissListener; stored there for the dismiss call-back.
 */
public interface DimissListener {
    //Contains a call-back for when user dismiss dialog on rating.
    public void onDimiss();
}
