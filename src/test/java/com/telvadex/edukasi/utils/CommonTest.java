/*
 * Draws 2000 times from 0 to 20 with a fixed seed and checks that the set drawn is exactly 0
 * through 20: both ends reached and nothing outside.
 */
package com.telvadex.edukasi.utils;

import static org.junit.Assert.assertEquals;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class CommonTest {

    @Test
    public void showRandomIntegerReachesBothEndsAndNothingOutside() {
        Random random = new Random(7);
        Set<Integer> drawn = new TreeSet<>();
        for (int i = 0; i < 2000; i++) {
            drawn.add(Common.showRandomInteger(0, 20, random));
        }
        Set<Integer> all = new TreeSet<>();
        for (int n = 0; n <= 20; n++) {
            all.add(n);
        }
        assertEquals(all, drawn);
    }
}
