package com.us.wouldyourather.trivia.quiz.network;

/**
 * Plain class with no base type; its only method is private.
 */
public class FirebaseIDService {

    private static final String TAG = "FirebaseIDService";

    private void sendRegistrationToServer(String token)
    {
        //Implement this method if you want to store the Token on your server
    }
}
