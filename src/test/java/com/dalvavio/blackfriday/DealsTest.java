/*
 * Robolectric tests of the Deals buttons. Each tap must put the matching category grid into
 * fragment_container, title its toolbar, push a named back-stack entry and load that category's
 * own sheet. A last test makes the Stores page's reply arrive after a category's, and checks each
 * grid still gets its own cards.
 */
package com.dalvavio.blackfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DealsTest {

    /** Button, the category it opens, its title, its back-stack name and its first card. */
    private static final Object[][] CATEGORIES = {
            {R.id.popular, PopularFragment.class, "Popular Deals", "popularFragment", "popular store"},
            {R.id.books, Books.class, "Books Deals", "books", "books store"},
            {R.id.cyber, CyberMonday.class, "Cyber Monday Deals", "cybermonday", "Alpha"},
            {R.id.electronics, Electronics.class, "Electronics Deals", "electronics", "electronics store"},
            {R.id.fashion, Fashion.class, "Fashion Deals", "fashion", "fashion store"},
            {R.id.food, Foodgrocery.class, "Food & Grocery Deals", "foodgrocery", "foodgrocery store"},
            {R.id.health, Healthbeauty.class, "Health & Beauty Deals", "healthbeauty", "healthbeauty store"},
            {R.id.homekitchen, Homekitchen.class, "Home & Kitchen Deals", "homekitchen", "homekitchen store"},
            {R.id.kids, Kids.class, "Kids Deals", "kids", "kids store"},
            {R.id.travel, Travel.class, "Travel Deals", "movieFragment", "travel store"},
            {R.id.sports, Sports.class, "Sports Deals", "sports", "sports store"}};

    @Rule
    public final StandIn sheets = new StandIn();

    /**
     * Clicks the category's button, then runs pending fragment transactions so the new grid is
     * attached before the container is read; returns whatever fragment now sits in
     * fragment_container.
     */
    private Fragment tap(Dash dash, Object[] category) {
        dash.findViewById((Integer) category[0]).performClick();
        dash.getSupportFragmentManager().executePendingTransactions();
        return dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachButtonShowsItsCategoryUnderTheButtonsOnTheBackStack() {
        Dash dash = sheets.launch();
        FragmentManager fragments = dash.getSupportFragmentManager();
        // All buttons are tapped in table order on one Dash without popping, so the back stack
        // grows and each check reads only its newest entry; Travel's entry is named movieFragment,
        // not after its sheet.
        for (Object[] category : CATEGORIES) {
            Button button = dash.findViewById((Integer) category[0]);
            // Every button must use the Montserrat Regular typeface from its fonts asset path.
            assertEquals("fonts/Montserrat-Regular.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
            Fragment shown = tap(dash, category);
            assertEquals(category[1], shown.getClass());
            // The grid's own view must sit directly inside fragment_container.
            assertSame(dash.findViewById(R.id.fragment_container), shown.getView().getParent());
            assertEquals(category[2], ((Toolbar) shown.getView().findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(category[3], fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName());
        }
    }

    @Test
    public void eachCategoryLoadsItsOwnSheet() throws InterruptedException {
        Dash dash = sheets.launch();
        for (Object[] category : CATEGORIES) {
            // The first card's name shows which sheet was fetched: StandIn gives each category
            // sheet one store named after it, and the plain CyberMonday grid reads the stores
            // sheet, whose first kept row is Alpha.
            assertEquals(category[4], StandIn.names((CyberMonday) tap(dash, category)).get(0));
        }
    }

    @Test
    public void storesReplyAfterACategoryOpensStillFillsTheStoresGrid() throws IOException, InterruptedException {
        // The latch holds back the Stores page's request, which has no query, until the Books
        // request, which has one, has arrived, so the Stores reply is sent last.
        CountDownLatch booksAsked = new CountDownLatch(1);
        HttpServer script = StandIn.script(query -> {
            if (query != null) {
                booksAsked.countDown();
                // The grid skips element 0, so this empty object leaves exactly one card.
                return "[{},{\"name\":\"Book\",\"image\":\"\",\"site\":\"https://book.example\"}]";
            }
            try {
                // Bounded at five seconds, so a Books request that never comes cannot hang the
                // test; the Stores reply is sent anyway.
                booksAsked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "[{},{\"name\":\"Store\",\"image\":\"\",\"site\":\"https://store.example\"}]";
        });
        try {
            Dash dash = StandIn.launch(script);
            // CATEGORIES[1] is Books; its grid must show only the Books reply.
            assertEquals(Collections.singletonList("Book"), StandIn.names((CyberMonday) tap(dash, CATEGORIES[1])));
            // Though it came back last, the Stores reply must still fill the Stores page's own
            // grid.
            assertEquals(Collections.singletonList("Store"), StandIn.names(StandIn.stores(dash)));
        } finally {
            // Runs even when an assertion fails, and a delay of 0 closes the server at once.
            script.stop(0);
        }
    }
}
