/*
 * Runs SplashScreen against a local HTTP server serving the years file at the path the launcher
 * requests, and once with no server. Both tests wait on the main looper for the activity the
 * launcher starts, through Start.waitForNext.
 */
package it.dortelio.unmondocheconta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final GlobalContext global = GlobalContext.getInstance();

    @Test
    public void theLauncherLoadsTheYearsRestoresTheChosenOneAndOpensTheYearList() throws Exception {
        final byte[] engine = Files.readAllBytes(Paths.get(TestData.ENGINE));
        // Port 80, the default for an http URL that names no port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/un-mondo-che-conta/app/engine.json", exchange -> {
            exchange.sendResponseHeaders(200, engine.length);
            exchange.getResponseBody().write(engine);
            exchange.close();
        });
        server.start();
        try {
            // Saved before the launcher starts, since apri reads it only after the download.
            Utility.salvashared("year_selected", global, "Secondo anno");
            Intent next = Start.waitForNext(Robolectric.buildActivity(SplashScreen.class).setup().get(), 20000);
            assertEquals(PrimaryHome.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            // The years file holds three years, and the saved one is restored into singleSource.
            assertEquals(3, global.totalSource.size());
            assertEquals("Secondo anno", global.singleSource.anno);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutTheServerTheLauncherSaysSoAndOpensNothing() throws Exception {
        // Without a server the download fails within the wait, so no activity starts, a message
        // shows and apri returns before storing anything.
        assertNull(Start.waitForNext(Robolectric.buildActivity(SplashScreen.class).setup().get(), 3000));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(global.totalSource);
    }
}
