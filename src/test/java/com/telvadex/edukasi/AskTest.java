/*
 * Runs every quiz through one routine. It checks the question's timing and reads the static
 * QuestionIndex and the instance map btnIdx by reflection, to pick one right button and one wrong
 * one. It then checks the order of the recorded sounds after each tap. A separate test checks a
 * wrong tap made before the first question, using BodyAsk's static state.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * On each quiz the question plays 3 s after opening; a wrong tap plays op_id_wrong and the same
 * question again, a right one op_id_right and another item's question.
 */
public class AskTest extends Screens {

    private void assertQuiz(Class<? extends Activity> screen, int question) throws Exception {
        Activity quiz = start(screen);
        // 2900 ms is just short of the 3 s delay, so silence here and two sounds a second later
        // pin the timing.
        idle(2900);
        assertTrue(played().isEmpty());
        idle(1000);
        assertEquals(2, played().size());
        assertEquals(question, (int) played().get(0));
        int item = played().get(1);

        // QuestionIndex is read from the class, so it is static; btnIdx maps each button id to the
        // item it shows.
        int asked = field(screen, "QuestionIndex");
        int right = 0, wrong = 0;
        // right gets the one button whose item is the one asked; wrong keeps the last other
        // button, so a quiz needs at least two buttons.
        for (Map.Entry<Integer, Integer> button : Screens.<Map<Integer, Integer>>field(quiz, "btnIdx").entrySet()) {
            if (button.getValue() == asked) {
                right = button.getKey();
            } else {
                wrong = button.getKey();
            }
        }
        tap(quiz, wrong);
        idle(1000);
        // A wrong tap adds op_id_wrong, then the same question and item again, for five sounds in
        // all.
        assertEquals(List.of(question, item, R.raw.op_id_wrong, question, item), played());

        tap(quiz, right);
        idle(1000);
        assertEquals(List.of(R.raw.op_id_right, question), played().subList(5, 7));
        // After the right tap comes a question for an item other than the one before.
        assertNotEquals(item, (int) played().get(7));
    }

    @Test
    public void wrongTapBeforeTheFirstQuestionRepeatsTheStartingOne() {
        // These static fields keep whatever earlier tests in this JVM left, so they are reset
        // before the screen starts.
        BodyAsk.QuestionIndex = 1; // as in a new process
        BodyAsk.answerId = 0;
        // The tap comes before the 3 s question, yet the reply already repeats the starting
        // question, ask_where with bo_eye.
        tap(start(BodyAsk.class), R.id.btn_ear);
        idle(1000);
        assertEquals(List.of(R.raw.op_id_wrong, R.raw.ask_where, R.raw.bo_eye), played());
    }

    @Test
    public void alphaAsk() throws Exception {
        assertQuiz(AlphaAsk.class, R.raw.ask_where);
    }

    @Test
    public void animAsk() throws Exception {
        assertQuiz(AnimAsk.class, R.raw.ask_where);
    }

    @Test
    public void bodyAsk() throws Exception {
        assertQuiz(BodyAsk.class, R.raw.ask_where);
    }

    @Test
    public void colorAsk() throws Exception {
        assertQuiz(ColorAsk.class, R.raw.ask_where_color);
    }

    @Test
    public void musicAsk() throws Exception {
        assertQuiz(MusicAsk.class, R.raw.ask_where);
    }

    @Test
    public void sayurAsk() throws Exception {
        assertQuiz(SayurAsk.class, R.raw.ask_where);
    }

    @Test
    public void shapeAks() throws Exception {
        assertQuiz(ShapeAks.class, R.raw.ask_where);
    }

    @Test
    public void toolsAsk() throws Exception {
        assertQuiz(ToolsAsk.class, R.raw.ask_where);
    }
}
