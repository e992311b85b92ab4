/*
 * Pages the guide to its end and checks where the last page leads: to the login choice when
 * GO_HOME is false, and home when it is true.
 */
package com.talrera.ecapp.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.login.LoginModelChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide is paged through; the last page's buttons go on to the login choice or home. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageButtonsLeaveForLoginChoiceOrHome() throws Exception {
        TestShop.start();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent().putExtra("GO_HOME", false)).setup().get();
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        // The last index is the page count minus one, so a three-page guide gives 2.
        int last = pager.getAdapter().getCount() - 1;
        // Pages are selected one by one from the second, as a swipe through the guide would reach
        // them.
        for (int i = 1; i <= last; i++) {
            pager.setCurrentItem(i);
        }
        Intent next = TestShop.click(guide, guide.findViewById(R.id.goTv));
        assertEquals(LoginModelChoiceActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself once it has started the login choice.
        assertTrue(guide.isFinishing());

        // A second guide, with GO_HOME true, is set straight to the last page; there its view_jump
        // leads home.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class,
                new Intent().putExtra("GO_HOME", true)).setup().get();
        ((ViewPager) again.findViewById(R.id.guideViewPager)).setCurrentItem(last);
        assertEquals(HomeActivity.class.getName(),
                TestShop.click(again, again.findViewById(R.id.view_jump)).getComponent().getClassName());
    }
}
