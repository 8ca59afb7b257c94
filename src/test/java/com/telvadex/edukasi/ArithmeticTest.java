/*
 * Checks the three arithmetic screens through one shared routine. The routine starts a screen,
 * reads the two operands from its text views and the screen's sndIdx table of number sounds. It
 * then checks the spoken sum, a wrong tap and a right tap by the raw sound ids that Screens
 * recorded. Answer buttons are found by reflecting on R.id for "btn" plus the number.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;
import java.util.function.IntBinaryOperator;

import org.junit.Test;

/**
 * Each arithmetic screen shows and speaks its sum; an answer tap speaks the number, then right and
 * a new sum, or wrong and the same sum.
 */
public class ArithmeticTest extends Screens {

    /**
     * Reads a text view holding a plain integer; any other text would throw NumberFormatException.
     */
    private static int number(Activity screen, int id) {
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    private void assertSums(Class<? extends Activity> screen, int operator, IntBinaryOperator result) throws Exception {
        Activity sums = start(screen);
        // After 3 s the sum is on screen; the extra second after reading it covers its four
        // sounds, each 100 ms under Screens' media info.
        idle(3000);
        int a = number(sums, R.id.digit1), b = number(sums, R.id.digit2);
        // sndIdx is indexed by the number itself, so numbers[a] is the sound for a.
        int[] numbers = field(sums, "sndIdx");
        idle(1000);
        assertEquals(List.of(numbers[a], operator, numbers[b], R.raw.op_id_equalto), played());

        // wrong is 1, or 2 when the answer is 1, so it always differs from the answer; for 3×4 the
        // answer is 12 and wrong is 1. An R.id field btn plus each value must exist, or getField
        // throws.
        int answer = result.applyAsInt(a, b), wrong = answer == 1 ? 2 : 1;
        tap(sums, R.id.class.getField("btn" + wrong).getInt(null));
        idle(1000);
        assertEquals(List.of(numbers[wrong], R.raw.op_id_wrong), played().subList(4, 6));
        // A total of six shows that the wrong tap adds only two sounds and does not speak the sum
        // again.
        assertEquals(6, played().size());

        tap(sums, R.id.class.getField("btn" + answer).getInt(null));
        idle(1000);
        assertEquals(List.of(numbers[answer], R.raw.op_id_right), played().subList(6, 8));
        // 12 = 6 + the number and op_id_right + the four sounds of the new sum.
        assertEquals(12, played().size());
    }

    @Test
    public void kaliLev1() throws Exception {
        assertSums(KaliLev1.class, R.raw.op_id_kali, (a, b) -> a * b);
    }

    @Test
    public void kaliLev2() throws Exception {
        assertSums(KaliLev2.class, R.raw.op_id_kali, (a, b) -> a * b);
    }

    @Test
    public void minLev2() throws Exception {
        assertSums(MinLev2.class, R.raw.op_id_min, (a, b) -> a - b);
    }
}
