/*
 * Checks pure rules without the Robolectric runner: the login phone pattern, and a subscription
 * product's visibility for a vendor and its trial label.
 */
package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.quavotia.multtv.app.presenters.LoginPresenter;
import ru.quavotia.multtv.domain.entity.Purchase;
import ru.quavotia.multtv.domain.entity.ServerPurchase;

/** The phone check of Login and the product rules of Subscription (vendor visibility, trial label). */
public class LoginAndProductsRuleTest {
    @Test
    public void phoneCheck() {
        // The pattern needs a leading +7 and accepts spaces and dashes between digits; a leading
        // 8, a bare +7, letters, or braces and commas are rejected.
        assertTrue(LoginPresenter.Companion.getPhoneRegex().matches("+7 912 345-67-89"));
        assertTrue(LoginPresenter.Companion.getPhoneRegex().matches("+79123456789"));
        assertFalse(LoginPresenter.Companion.getPhoneRegex().matches("89123456789"));
        assertFalse(LoginPresenter.Companion.getPhoneRegex().matches("+7"));
        assertFalse(LoginPresenter.Companion.getPhoneRegex().matches("+7 912 abc"));
        assertFalse(LoginPresenter.Companion.getPhoneRegex().matches("+7 {912},345"));
    }

    /**
     * Builds a product where only the visible flag, vendor, trial period, first price and
     * free-trial flag vary; the other constructor values stay fixed.
     */
    private static Purchase product(int visible, String vendor, String trialPeriod, String firstPrice, int freeTrial) {
        return new Purchase(new ServerPurchase("1", "Month", null, null, 0, "sku", 0, 0, null, null, null, 0, visible, vendor,
                "299", "1 month", trialPeriod, firstPrice, freeTrial), null);
    }

    @Test
    public void productVisibilityAndTrial() {
        // Visible only when the flag is 1 and the product's vendor equals the one asked for.
        assertTrue(product(1, "sber", null, null, 0).isVisibleForVendor("sber"));
        assertFalse(product(0, "sber", null, null, 0).isVisibleForVendor("sber"));
        assertFalse(product(1, "other", null, null, 0).isVisibleForVendor("sber"));
        // With no trial period, no first price and a free-trial flag of 0 the product reports no
        // trial.
        assertFalse(product(1, "sber", null, null, 0).getHasTrial());
        // A free trial gives "7 days for 0 ₽" with a space before the sign, while a paid first
        // period gives "1 month for 99₽" without one.
        assertEquals("7 days for 0 ₽", product(1, "sber", "7 day", "0", 1).getTrialLabelText("7 days", "for"));
        assertEquals("1 month for 99₽", product(1, "sber", "1 month", "99", 0).getTrialLabelText("1 month", "for"));
    }
}
