/*
 * Prints rather than checks: it launches menuScene2 through Robolectric's full activity setup and
 * dumps the scene as an indented tree. Each line gives an entity's class and its centre in scene
 * coordinates, plus the string for Text entities.
 */
package com.us.wouldyourather.trivia.quiz;

import com.us.wouldyourather.trivia.quiz.scenes.menuScene2;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches menuScene2 under Robolectric, its host here, and prints
 * what the current scene shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        menuScene2 activity = Robolectric.buildActivity(menuScene2.class).setup().get();
        print(activity.getEngine().getScene(), "");
    }

    private static void print(Entity entity, String indent) {
        // An anonymous class has an empty simple name, so its superclass's name is printed
        // instead.
        Class<?> kind = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
        // A child at (50, 20) of a 100x40 parent centred at (240, 400) maps to local (50, 20) in
        // the parent. The parent turns that into 240 + (50 - 50) = 240 and 400 + (20 - 20) = 400,
        // so it prints (240, 400).
        float[] centre = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        System.out.println(indent + kind.getSimpleName() + " (" + centre[0] + ", " + centre[1] + ")"
                + (entity instanceof Text ? " \"" + ((Text) entity).getText() + "\"" : ""));
        // The walk is depth-first with children in attach order, indenting two more spaces per
        // level.
        for (int i = 0; i < entity.getChildCount(); i++) {
            print(entity.getChildByIndex(i), indent + "  ");
        }
    }
}
