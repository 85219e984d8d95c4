/*
 * Exercises the web viewers under Robolectric, where no page really loads, so the tests call the
 * WebView's client callbacks through its shadow themselves. open sets a year with TestData and
 * starts mWebView with the link and title extras SecondaryHome sends. follow replays a tap on a
 * link and returns whether the viewer took the URL over; finishPage replays a completed load.
 */
package it.dortelio.unmondocheconta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewersTest {

    private final GlobalContext global = GlobalContext.getInstance();

    /** Opens mWebView for the year's entry as the year home does. */
    private mWebView open(String year, int entry) throws Exception {
        // Must run first: the entry is read from global.singleSource.
        TestData.load(year);
        Engine.Menu menu = global.singleSource.menu.get(entry);
        Intent intent = new Intent(global, mWebView.class).putExtra("link", menu.linkMenu).putExtra("title", menu.titoloMenu);
        return Robolectric.buildActivity(mWebView.class, intent).setup().get();
    }

    private static boolean follow(WebView webView, final String url) {
        // Calls the client directly with a hand-built main-frame GET request that has a gesture
        // and no redirect.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    /** What the WebView does when a page has loaded. */
    private static void finishPage(WebView webView) {
        // Records the page in the shadow's history, as a real WebView would, before the client
        // hears it finished; the back checks depend on that history.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webViewerLoadsTheEntryBehindTheOverlayAndGoesBackThroughHistory() throws Exception {
        mWebView activity = open("Secondo anno", 0);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webView);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_anno)).getText().toString());
        assertEquals(global.singleSource.menu.get(0).linkMenu, page.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Before the first load finishes the page is hidden and the progress overlay shown;
        // finishPage swaps them.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_fullscreen).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_progress).getVisibility());
        assertTrue(page.wasOnResumeCalled());

        // A resource load makes the client run JavaScript, checked here only for the
        // 'footer-rosso' string.
        page.getWebViewClient().onLoadResource(webView, page.getLastLoadedUrl());
        assertTrue(page.getLastEvaluatedJavascript().contains("'footer-rosso'"));
        finishPage(webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_progress).getVisibility());

        // With a second finished page, the first back goes back inside the WebView once and keeps
        // the screen; after the next finished load, back finishes the activity.
        webView.loadUrl("http://publisher.example/un-mondo-che-conta/secondo/pagina.html");
        finishPage(webView);
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        finishPage(webView);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh viewer, since this one is finishing.
        YearScreensTest.checkSlider(open("Secondo anno", 0));
    }

    @Test
    public void anEbookShowsTheFullScreenButton() throws Exception {
        // Entry 1 of Primo anno is the e-book, the case that shows the full-screen button.
        mWebView activity = open("Primo anno", 1);
        View button = activity.findViewById(R.id.iv_fullscreen);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenWebview.class.getName(), intent.getComponent().getClassName());
        assertEquals(global.singleSource.menu.get(1).linkMenu, intent.getStringExtra("link"));
    }

    @Test
    public void downloadsAskForThePermissionThenGoToTheDownloadsFolder() throws Exception {
        mWebView activity = open("Primo anno", 0);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // False: an ordinary page is left for the WebView to load.
        assertFalse(follow(webView, "http://publisher.example/un-mondo-che-conta/pagina.html"));

        // True for a .zip: the viewer handles it, asks for storage permission first and queues
        // nothing until it is granted.
        assertTrue(follow(webView, "http://publisher.example/un-mondo-che-conta/materiali.zip"));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals(0, downloads.getRequestCount());
        // Granting through the callback triggers the download that was waiting.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads.getRequestCount());
        // The file lands in the public Download folder under the URL's file name.
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath().endsWith("/Download/materiali.zip"));

        // With the permission already held, the .epub is queued at once, without asking.
        shadowOf(global).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(follow(webView, "http://publisher.example/un-mondo-che-conta/libro.epub"));
        assertEquals(2, downloads.getRequestCount());
        assertEquals("http://publisher.example/un-mondo-che-conta/libro.epub", shadowOf(downloads.getRequest(1)).getUri().toString());
    }

    @Test
    public void aFullScreenVideoIsShownInItsOwnScreenUntilBack() throws Exception {
        mWebView activity = open("Primo anno", 0);
        WebChromeClient chrome = shadowOf((WebView) activity.findViewById(R.id.webview)).getWebChromeClient();
        View video = new View(activity);
        // The viewer hands the video to FullScreenActivity; assertSame below checks that the very
        // View object arrives, not a copy.
        chrome.onShowCustomView(video, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());

        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        assertSame(video, ((FrameLayout) screen.findViewById(R.id.framalayout)).getChildAt(0));
        // The back key, not onBackPressed, closes the video screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ebookViewerLoadsItsLinkAndLeavesOnBack() {
        // FullscreenWebview needs only the link extra and no year data.
        String link = "http://publisher.example/un-mondo-che-conta/primo/ebook.html";
        Intent intent = new Intent(global, FullscreenWebview.class).putExtra("link", link);
        FullscreenWebview activity = Robolectric.buildActivity(FullscreenWebview.class, intent).setup().get();
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        activity.findViewById(R.id.ib_btnback).performClick();
        assertTrue(activity.isFinishing());
    }
}
