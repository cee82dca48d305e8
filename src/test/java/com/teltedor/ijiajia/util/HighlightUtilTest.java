/*
 * Checks the two input validators: a phone number must be exactly eleven digits with a leading 1,
 * and an e-mail address needs a local part, an @ and a domain containing a dot.
 */
package com.teltedor.ijiajia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighlightUtilTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(HighlightUtil.isValidPhone("13812345678"));
        // Each rejected case breaks one rule: the leading digit, ten or twelve digits, a letter,
        // or null, which gives false rather than throwing.
        assertFalse(HighlightUtil.isValidPhone("23812345678"));
        assertFalse(HighlightUtil.isValidPhone("1381234567"));
        assertFalse(HighlightUtil.isValidPhone("138123456789"));
        assertFalse(HighlightUtil.isValidPhone("1381234567a"));
        assertFalse(HighlightUtil.isValidPhone(null));
    }

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        assertTrue(HighlightUtil.isEmail("li.ming+1@mail.example.cn"));
        assertFalse(HighlightUtil.isEmail("liming@example"));
        assertFalse(HighlightUtil.isEmail("@example.cn"));
        assertFalse(HighlightUtil.isEmail("li ming@example.cn"));
        assertFalse(HighlightUtil.isEmail("13812345678"));
    }
}
