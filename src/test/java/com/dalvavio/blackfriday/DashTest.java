/*
 * Robolectric tests of Dash, each launched through the StandIn rule, which points every
 * CyberMonday grid at a sheet server on this machine. They check what the launch screen shows,
 * that the ad settings are written only on a first launch, that tabs and pager follow each other,
 * and that Back leads to Exit, whose button closes the app.
 */
package com.dalvavio.blackfriday;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashTest {

    @Rule
    public final StandIn sheets = new StandIn();

    @Test
    public void launchShowsBannerTitleHeaderAndTwoTabbedPages() {
        Dash dash = sheets.launch();
        // The banner must have been added as the first child of its container.
        assertTrue(((FrameLayout) dash.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        assertEquals("Shopping Deals", ((Toolbar) dash.findViewById(R.id.toolbar)).getTitle().toString());
        ImageView header = dash.findViewById(R.id.img);
        // getCreatedFromResId tells which drawable resource the header image was made from.
        assertEquals(R.drawable.shopping, shadowOf(header.getDrawable()).getCreatedFromResId());
        TabLayout tabs = dash.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Deals", tabs.getTabAt(0).getText().toString());
        assertEquals("Stores", tabs.getTabAt(1).getText().toString());
        // With two pages and the pager's default off-screen limit of one, both fragments exist
        // right after launch, listed in adapter order.
        assertEquals(2, ((ViewPager) dash.findViewById(R.id.pager)).getAdapter().getCount());
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : dash.getSupportFragmentManager().getFragments()) {
            pages.add(page.getClass());
        }
        assertEquals(Arrays.asList(Dashfragment.class, CyberMonday.class), pages);
    }

    @Test
    public void firstLaunchWritesTheAdSettingsOnce() {
        Dash dash = sheets.launch();
        SharedPreferences ads = dash.getSharedPreferences("adsetting", MODE_PRIVATE);
        assertEquals("true", ads.getString("ManualLoggedIn", null));
        assertEquals("zero", ads.getString("adon", null));
        // After clearing the file, a second launch in the same test must leave it empty: the
        // settings are written on the first launch only, and clearing adsetting does not reset
        // whatever marks that first launch.
        ads.edit().clear().commit();
        sheets.launch();
        assertTrue(ads.getAll().isEmpty());
    }

    @Test
    public void tabsAndPagerStayInStep() {
        Dash dash = sheets.launch();
        TabLayout tabs = dash.findViewById(R.id.tab_layout);
        ViewPager pager = dash.findViewById(R.id.pager);
        // Selecting a tab must move the pager, and moving the pager must select the tab, so both
        // directions are checked.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void backOpensExitWhoseButtonClosesTheApp() {
        Dash dash = sheets.launch();
        // Back is sent straight to onKeyDown; Dash must start Exit and must not finish itself.
        dash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(Exit.class.getName(), next.getComponent().getClassName());
        assertFalse(dash.isFinishing());
        // Exit is built from the very intent Dash started.
        Exit exit = Robolectric.buildActivity(Exit.class, next).setup().get();
        exit.findViewById(R.id.exit).performClick();
        // The button's finishAffinity() shows here as Exit finishing.
        assertTrue(exit.isFinishing());
    }
}
