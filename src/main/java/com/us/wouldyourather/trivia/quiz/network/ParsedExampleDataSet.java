package com.us.wouldyourather.trivia.quiz.network;

/**
 * Holds the text that ExampleHandler extracts from the feed.
 */
public class ParsedExampleDataSet {
    /**
     * Stays null until setExtractedString is called.
     */
    private String extractedString = null;

    public void setExtractedString(String extractedString) {
        this.extractedString = extractedString;
    }
}
