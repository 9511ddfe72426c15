package com.dalvavio.blackfriday;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import sheets.SheetServer;

/**
 * Test side: launches Dash with every CyberMonday grid pointed at a sheet server on this machine
 * (the main code keeps the real script's URL), and waits for the replies. As a rule it serves, for
 * one test, a stores sheet and a sheet for each category holding one store named after it.
 */
final class StandIn extends ExternalResource {

    static final String SCRIPT = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
    static final String[] SHEETS = {"popular", "books", "electronics", "fashion", "foodgrocery",
            "healthbeauty", "homekitchen", "kids", "travel", "sports"};

    private final TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    String base;

    @Override
    protected void before() throws IOException {
        folder.create();
        server = SheetServer.start(folder.getRoot(), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        write("stores", "Alpha," + base + "/alpha.png,https://alpha.example\nNo Site,\n"
                + "Beta,,https://beta.example\nGamma,,https://gamma.example\nDelta,,https://delta.example\n");
        for (String sheet : SHEETS) {
            write(sheet, sheet + " store,,https://" + sheet + ".example\n");
        }
    }

    @Override
    protected void after() {
        server.stop(0);
        folder.delete();
    }

    private void write(String sheet, String rows) throws IOException {
        Files.writeString(new File(folder.getRoot(), sheet + ".csv").toPath(), "name,image,site\n" + rows);
    }

    Dash launch() {
        return launch(server);
    }

    static Dash launch(HttpServer server) {
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/exec";
        ActivityController<Dash> controller = Robolectric.buildActivity(Dash.class).create();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                        if (f instanceof CyberMonday) {
                            CyberMonday grid = (CyberMonday) f;
                            grid.storeUrls = grid.storeUrls.replace(SCRIPT, local);
                        }
                    }
                }, false);
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** A script of the test's own on this machine: /exec answers what reply gives for the query. */
    static HttpServer script(UnaryOperator<String> reply) throws IOException {
        HttpServer script = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        script.setExecutor(Executors.newCachedThreadPool());
        script.createContext("/exec", exchange -> {
            byte[] body = reply.apply(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        script.start();
        return script;
    }

    /** The grid of the "Stores" page. */
    static CyberMonday stores(Dash dash) {
        for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == CyberMonday.class) {
                return (CyberMonday) fragment;
            }
        }
        return null;
    }

    /** Waits (bounded) until the grid shows cards, and returns the names on them. */
    static List<String> names(CyberMonday grid) throws InterruptedException {
        RecyclerView cards = grid.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> cards.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            names.add(((TextView) cards.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Runs the main looper until done holds, for four seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
