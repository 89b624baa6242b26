/*
 * Checks two helpers of CommonUtils: which values isEmpty counts as empty, and the length and
 * character rules isPasswordValid applies.
 */
package com.welvenix.modernblindbox.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void isEmptyTreatsTheBackendsEmptyAnswersAsEmpty() {
        // Null and empty containers count as empty, and so do the strings "0", "[]", "{}" and
        // "false", numeric zero of any type, and false.
        for (Object empty : new Object[]{null, "", "0", "[]", "{}", "false", 0, 0.0f, false, new ArrayList<>(), Collections.emptyMap(), new Object[0]}) {
            assertTrue(String.valueOf(empty), CommonUtils.isEmpty(empty));
        }
        // A single space, a nonzero number, true and an empty int array must not count as empty,
        // even though an empty Object array does.
        for (Object full : new Object[]{"1", " ", "{\"a\":1}", 3, true, Collections.singletonList(1), new int[0]}) {
            assertFalse(String.valueOf(full), CommonUtils.isEmpty(full));
        }
    }

    @Test
    public void passwordNeedsEightToTwentyLettersAndDigits() {
        // The bounds are inclusive: 8 and 20 characters pass, while 7 and 21 fail.
        assertTrue(CommonUtils.isPasswordValid("abc12345"));
        assertTrue(CommonUtils.isPasswordValid("a1234567890123456789"));
        assertFalse(CommonUtils.isPasswordValid("abc1234"));
        assertFalse(CommonUtils.isPasswordValid("a12345678901234567890"));
        // Digits alone, letters alone, or any other character such as an underscore make the
        // password fail.
        assertFalse(CommonUtils.isPasswordValid("12345678"));
        assertFalse(CommonUtils.isPasswordValid("abcdefgh"));
        assertFalse(CommonUtils.isPasswordValid("abc_12345"));
    }
}
