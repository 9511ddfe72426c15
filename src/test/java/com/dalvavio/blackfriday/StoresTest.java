/*
 * Robolectric tests of the Stores page's CyberMonday grid against sheet servers on this machine.
 * They check which rows become cards and that the shimmer stops, that an HTML reply is asked again
 * until JSON comes, that those retries reuse one request queue which stops once the grid is left,
 * the default logo for a card without an image, the spacing of the grid decoration, opening
 * Browser from a card, and the toast shown when there is no network.
 */
package com.dalvavio.blackfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Rule
    public final StandIn sheets = new StandIn();

    /**
     * Waits through StandIn.names until the Stores grid shows cards, then returns its
     * RecyclerView; the names are not used.
     */
    private RecyclerView loadedCards(Dash dash) throws InterruptedException {
        CyberMonday stores = StandIn.stores(dash);
        StandIn.names(stores);
        return stores.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void storesPageListsItsSheetThenStopsTheShimmer() throws InterruptedException {
        CyberMonday stores = StandIn.stores(sheets.launch());
        // The header row (element 0) and the row without a site are left out.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma", "Delta"), StandIn.names(stores));
        // Once the cards are shown, the shimmer placeholder must have stopped animating and be
        // hidden.
        assertFalse(stores.shimmerFrameLayout.isAnimationStarted());
        assertEquals(View.GONE, stores.shimmerFrameLayout.getVisibility());
    }

    @Test
    public void htmlReplyIsAskedAgainUntilJsonComes() throws IOException, InterruptedException {
        AtomicInteger asked = new AtomicInteger();
        // The first request gets an HTML page, each later one a JSON array whose single store
        // follows the skipped element 0.
        HttpServer script = StandIn.script(query -> asked.getAndIncrement() == 0 ? "<!doctype html><html></html>"
                : "[{},{\"name\":\"Late\",\"image\":\"\",\"site\":\"https://late.example\"}]");
        try {
            assertEquals(Collections.singletonList("Late"), StandIn.names(StandIn.stores(StandIn.launch(script))));
            // Exactly two requests: the HTML reply caused one retry and the JSON reply ended the
            // retries.
            assertEquals(2, asked.get());
        } finally {
            script.stop(0);
        }
    }

    @Test
    public void retriesKeepOneQueueThatStopsWhenTheGridIsLeft() throws IOException, InterruptedException {
        AtomicInteger booksAsked = new AtomicInteger();
        // Requests without a query come from the Stores page and get JSON; requests with one come
        // from the Books grid and always get HTML, so Books keeps retrying.
        HttpServer script = StandIn.script(query -> {
            if (query == null) {
                return "[{},{\"name\":\"Store\",\"image\":\"\",\"site\":\"https://store.example\"}]";
            }
            booksAsked.incrementAndGet();
            return "<!doctype html><html></html>";
        });
        try {
            Dash dash = StandIn.launch(script);
            StandIn.names(StandIn.stores(dash));
            dash.findViewById(R.id.books).performClick();
            StandIn.idleUntil(() -> booksAsked.get() >= 2);
            // Sampled once Books has retried at least once; six or more further retries must not
            // raise the count, as a new Volley queue per retry would start new dispatcher threads.
            long threads = volleyThreads();
            StandIn.idleUntil(() -> booksAsked.get() >= 8);
            assertTrue(volleyThreads() <= threads);

            // Popping the back stack leaves the Books grid; its queue must then stop, so the
            // dispatcher count has to fall below the sample.
            dash.getSupportFragmentManager().popBackStackImmediate();
            StandIn.idleUntil(() -> volleyThreads() < threads);
            assertTrue(volleyThreads() < threads);
        } finally {
            script.stop(0);
        }
    }

    /**
     * Counts live Volley NetworkDispatcher threads of every queue in the process, so the tests
     * compare it only with an earlier sample, never with a fixed number.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void cardWithoutImageShowsTheDefaultLogo() throws InterruptedException {
        // Child 1 is Beta, since the No Site row is left out; Beta's row has an empty image, so
        // its card must show the bundled small logo.
        ImageView beta = loadedCards(sheets.launch()).getChildAt(1).findViewById(R.id.imageView);
        assertEquals(R.drawable.blackfriday_logo_small, shadowOf(beta.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gridDecorationSpacesThreeColumnsWithAndWithoutEdges() throws InterruptedException {
        Dash dash = sheets.launch();
        RecyclerView cards = loadedCards(dash);
        CyberMonday stores = StandIn.stores(dash);
        // The expected offsets split 5 over 3 columns by integer division. With edges, column c
        // gets left 5 − c·5/3 and right (c+1)·5/3, so column 1 gets 5 − 1 = 4 and 10/3 = 3. Only
        // the first row gets a top of 5, so the fourth card, in row two, has top 0.
        assertEquals(Arrays.asList(new Rect(5, 5, 1, 5), new Rect(4, 5, 3, 5), new Rect(2, 5, 5, 5), new Rect(5, 0, 1, 5)),
                offsets(stores.new GridSpacingItemDecoration(3, 5, true), cards));
        // Without edges, column c gets left c·5/3 and right 5 − (c+1)·5/3: column 0 gets 0 and 4,
        // column 1 gets 1 and 2, column 2 gets 3 and 0. Only cards past the first row get a top of
        // 5.
        assertEquals(Arrays.asList(new Rect(0, 0, 4, 0), new Rect(1, 0, 2, 0), new Rect(3, 0, 0, 0), new Rect(0, 5, 4, 0)),
                offsets(stores.new GridSpacingItemDecoration(3, 5, false), cards));
    }

    private static List<Rect> offsets(RecyclerView.ItemDecoration decoration, RecyclerView cards) {
        List<Rect> offsets = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            Rect offset = new Rect();
            // Each laid-out card is measured directly by the decoration under test, apart from
            // whatever decoration the grid itself uses.
            decoration.getItemOffsets(offset, cards.getChildAt(i), cards, null);
            offsets.add(offset);
        }
        return offsets;
    }

    @Test
    public void tappingACardOpensBrowserOnTheStore() throws InterruptedException {
        Dash dash = sheets.launch();
        // The tap lands on the card's image view; Browser must get the store's name, site and
        // image URL as extras.
        loadedCards(dash).getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(dash).getNextStartedActivity();
        assertEquals(Browser.class.getName(), intent.getComponent().getClassName());
        assertEquals("Alpha", intent.getStringExtra("webname"));
        assertEquals("https://alpha.example", intent.getStringExtra("weburls"));
        assertEquals(sheets.base + "/alpha.png", intent.getStringExtra("iconName"));

        // Built from that intent, Browser must title its action bar with the name, set a
        // WebViewClient and load the site's URL.
        Browser browser = Robolectric.buildActivity(Browser.class, intent).setup().get();
        assertEquals("Alpha", browser.getSupportActionBar().getTitle().toString());
        WebView site = browser.findViewById(R.id.webview);
        assertNotNull(shadowOf(site).getWebViewClient());
        assertEquals("https://alpha.example", shadowOf(site).getLastLoadedUrl());
    }

    @Test
    public void tapWithoutNetworkOnlyShowsAToast() throws InterruptedException {
        Dash dash = sheets.launch();
        RecyclerView cards = loadedCards(dash);
        // With no active network the device reads as offline; the tap must then start no activity
        // and only show the toast.
        shadowOf(dash.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        cards.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertNull(shadowOf(dash).getNextStartedActivity());
        assertEquals("Internet is required", ShadowToast.getTextOfLatestToast());
    }
}
