/*
 * Exercises the DataBase helper against a database opened before each test: rankings, questions
 * with their answers, and the sound, level, bonus and EULA records.
 */
package com.us.wouldyourather.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataBaseTest extends AppCase {
    private DataBase db;

    @Before
    public void open() {
        db = new DataBase(RuntimeEnvironment.getApplication()).open();
    }

    @Test
    public void rankingsComeBackDistinctAndHighestFirst() {
        db.setRanking("ana", 10);
        db.setRanking("bob", 30);
        // The repeated (ana, 10) row must not show up twice, and rows come back by score, highest
        // first.
        db.setRanking("ana", 10);
        Cursor ranking = db.getRanking();
        assertEquals(2, ranking.getCount());
        ranking.moveToFirst();
        assertEquals("bob", ranking.getString(0));
        assertEquals(30, ranking.getInt(1));
        ranking.moveToNext();
        assertEquals("ana", ranking.getString(0));
    }

    @Test
    public void questionsAndAnswers() {
        // Starts from empty tables and reopens before inserting.
        db.EliminarTablas(0);
        db.open();
        for (int q = 1; q <= 3; q++) {
            // The second int is what getPreguntasXPack and getMaxPack read, and the last is what
            // getPreguntasXDificultad filters on. Questions 1, 2 and 3 get (1, 1), (1, 2) and (2,
            // 2), so pack 1 has two questions and difficulty 2 matches ids 2 and 3.
            db.insertaPreguntas("question " + q, q == 3 ? 2 : 1, "pack", q == 1 ? 1 : 2);
            for (int a = 1; a <= 4; a++) {
                // Only the second answer of each question is flagged as correct.
                db.insertaRespuestas(q, "answer " + q + "." + a, a == 2 ? 1 : 0);
            }
        }
        assertEquals(2, db.getPreguntasXPack(1).getCount());
        Cursor question = db.getPreguntas(3, 2);
        assertTrue(question.moveToFirst());
        assertEquals("question 3", question.getString(1));
        assertEquals(0, db.getPreguntas(3, 1).getCount());
        assertEquals(4, db.getRespuestas(2).getCount());
        assertEquals(1, db.EsCorrecto(3, 2, true).getCount());
        assertEquals(0, db.EsCorrecto(3, 1, true).getCount());
        Cursor correct = db.respuestaCorrecta(2);
        assertTrue(correct.moveToFirst());
        assertEquals("answer 2.2", correct.getString(2));
        // Repeated because the id returned for a difficulty may differ between calls; each one
        // must still be a matching id.
        for (int i = 0; i < 20; i++) {
            int id = db.getPreguntasXDificultad(2);
            assertTrue(id == 2 || id == 3);
        }
        assertEquals(3, db.getMaxId());
        assertEquals(2, db.getMaxPack());
    }

    @Test
    public void crearPreparesTheAnswerTableOnAFreshInstall() {
        db.crear();
        db.insertaPreguntas("question", 1, "pack", 1);
        assertTrue(db.insertaRespuestas(1, "answer", 1) != -1);
        assertEquals(1, db.respuestaCorrecta(1).getCount());
    }

    @Test
    public void soundSetting() {
        db.insertaSound(1);
        db.editSound(0);
        assertEquals(1, db.getSound(1));
        assertEquals(0, db.getSound(0));
        assertEquals(-1, db.getSound(5));
        db.deleteSound(0);
        assertEquals(-1, db.getSound(1));
    }

    @Test
    public void memoryLevels() {
        db.insertLevel(2);
        db.insertLevel(5);
        assertEquals(1, db.getLevel(5).getCount());
        assertEquals(5, db.getMaxLevel());
        // With no levels left the maximum must read 0.
        db.deleteLevel();
        assertEquals(0, db.getLevel(5).getCount());
        assertEquals(0, db.getMaxLevel());
    }

    @Test
    public void facebookBonusAndEula() {
        assertEquals(0, db.getFB());
        assertEquals(0, db.getEULA());
        db.insertFB();
        db.insertEULA(1);
        assertEquals(1, db.getFB());
        assertEquals(1, db.getEULA());
    }
}
