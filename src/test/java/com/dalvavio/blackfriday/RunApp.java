/*
 * Serves the CSV sheets under stubs/sheets from a server on a free port, launches Dash against it
 * and prints the toolbar title, each tab, each Deals button and the card names on the Stores page.
 * The output comes from the same views the tests check, so it shows what a user would see on
 * launch.
 */
package com.dalvavio.blackfriday;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import sheets.SheetServer;

/**
 * The start, not a test: `mvn -B test -Dtest=RunApp` serves stubs/sheets with the sheet-script
 * stand-in, launches Dash against it and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port, which StandIn.launch reads back from the
        // server's address to build its /exec URL.
        HttpServer server = SheetServer.start(new File("stubs/sheets"), 0);
        try {
            Dash dash = StandIn.launch(server);
            System.out.println("Toolbar: " + ((Toolbar) dash.findViewById(R.id.toolbar)).getTitle());
            TabLayout tabs = dash.findViewById(R.id.tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTabAt(i).getText());
            }
            // The Deals buttons are taken as every child of the Popular button's parent, so each
            // child there must be a Button or the cast fails.
            LinearLayout buttons = (LinearLayout) dash.findViewById(R.id.popular).getParent();
            for (int i = 0; i < buttons.getChildCount(); i++) {
                System.out.println("Deals button: " + ((Button) buttons.getChildAt(i)).getText());
            }
            // StandIn.names waits, for about four seconds at most, until the grid shows cards.
            for (String name : StandIn.names(StandIn.stores(dash))) {
                System.out.println("Store: " + name);
            }
        } finally {
            server.stop(0);
        }
    }
}
