/*
 * Checks AppUtil's two input rules against samples at and around each boundary: a phone number
 * passes only at exactly eleven digits, and a password only at six to sixteen letters and digits
 * that mix both kinds.
 */
package evtatro.bjkyzh.yxpt.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the register, bind-phone and reset-password screens check before they send anything.
 */
public class AppUtilTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(AppUtil.isPhoneNumber("13800138000"));
        assertTrue(AppUtil.isPhoneNumber("19912345678"));
        // Same length as the passing samples, but a second digit of 2 is refused.
        assertFalse(AppUtil.isPhoneNumber("12800138000"));
        assertFalse(AppUtil.isPhoneNumber("1380013800"));
        assertFalse(AppUtil.isPhoneNumber("138001380001"));
        assertFalse(AppUtil.isPhoneNumber("1380013800a"));
        assertFalse(AppUtil.isPhoneNumber(""));
    }

    @Test
    public void passwordIsSixToSixteenDigitsAndLettersWithBoth() {
        assertTrue(AppUtil.isValidPassword("abc123"));
        assertTrue(AppUtil.isValidPassword("A1f7C8v4E5h8X5n1"));
        assertFalse(AppUtil.isValidPassword("ab123"));
        assertFalse(AppUtil.isValidPassword("A1h9L7t3R9p5K3q5l"));
        // Letters only and digits only both fail, so a password needs at least one of each.
        assertFalse(AppUtil.isValidPassword("abcdefgh"));
        assertFalse(AppUtil.isValidPassword("12345678"));
        assertFalse(AppUtil.isValidPassword("abc 123"));
        assertFalse(AppUtil.isValidPassword(""));
    }
}
