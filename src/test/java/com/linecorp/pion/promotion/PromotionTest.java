/*
 * Checks that the two version constants in Promotion keep distinct prefixes while carrying the
 * same number.
 */
package com.linecorp.pion.promotion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PromotionTest {

    @Test
    public void versionsCarryTheirOwnPrefixes() {
        assertEquals("PromotionSDK-AOS-1.4.17", Promotion.SDK_RROJECT_VERSION);
        assertEquals("PromotionSDK-Android-1.4.17", Promotion.NELO_PROJECT_VERSION);
    }
}
