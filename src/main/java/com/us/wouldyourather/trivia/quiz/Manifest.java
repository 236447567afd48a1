/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.us.wouldyourather.trivia.quiz;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.us.wouldyourather.trivia.quiz.permission.C2D_MESSAGE";
  }
}
