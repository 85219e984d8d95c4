/*
 * Tests PrimaryHome's year list, SecondaryHome's entry rows and the slide-out menu both screens
 * share, on the years file loaded by TestData. checkSlider is also used by WebViewersTest: it
 * opens the menu, runs the paused main looper so the slide animation ends, and checks that back
 * then closes the menu but keeps the screen.
 */
package it.dortelio.unmondocheconta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class YearScreensTest {

    private final GlobalContext global = GlobalContext.getInstance();
    /**
     * Gives the next activity started after a year tap.
     */
    private final ShadowApplication app = shadowOf(global);

    private void tapYear(PrimaryHome home, int position) {
        RecyclerView list = home.findViewById(R.id.recycleView);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the tapped year
        // must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tappingAYearStoresItAndOpensItsHomeOnAClearedTask() throws Exception {
        // No year chosen: the list is loaded but singleSource stays null, and the menu button is
        // hidden.
        TestData.load(null);
        PrimaryHome home = Robolectric.buildActivity(PrimaryHome.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.iv_btnmenu).getVisibility());

        // The third year has an empty menu, so tapping it opens nothing.
        tapYear(home, 2);
        assertNull("Terzo anno has an empty menu", app.getNextStartedActivity());

        tapYear(home, 1);
        Intent intent = app.getNextStartedActivity();
        assertEquals(SecondaryHome.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // The very list element becomes singleSource, not a copy, and its name is saved.
        assertSame(global.totalSource.get(1), global.singleSource);
        assertEquals("Secondo anno", Utility.leggishared("year_selected", global));
    }

    @Test
    public void yearHomeShowsOneRowPerEntryAndOpensItInTheWebViewer() throws Exception {
        TestData.load("Primo anno");
        SecondaryHome home = Robolectric.buildActivity(SecondaryHome.class).setup().get();
        LinearLayout rows = home.findViewById(R.id.rel_scollChild);
        // One row per entry of Primo anno; row 1 is its e-book.
        assertEquals(2, rows.getChildCount());
        assertEquals("E-book", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_titleItem)).getText().toString());

        // Clicking ll_item, not the row itself, is what opens the entry.
        rows.getChildAt(1).findViewById(R.id.ll_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(mWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals(global.singleSource.menu.get(1).linkMenu, intent.getStringExtra("link"));
        assertEquals("E-book", intent.getStringExtra("title"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletRowsGetWideMargins() throws Exception {
        TestData.load("Primo anno");
        SecondaryHome home = Robolectric.buildActivity(SecondaryHome.class).setup().get();
        View row = ((LinearLayout) home.findViewById(R.id.rel_scollChild)).getChildAt(0);
        RelativeLayout.LayoutParams icon = (RelativeLayout.LayoutParams) row.findViewById(R.id.iv_iconItem).getLayoutParams();
        assertEquals((int) Utility.convertDpToPixel(40, home), icon.leftMargin);
        assertEquals(0.3f, ((LinearLayout.LayoutParams) row.findViewById(R.id.rel_imageBg).getLayoutParams()).weight, 0f);
    }

    static void checkSlider(android.app.Activity activity) {
        View slider = activity.findViewById(R.id.cl_slider);
        View menu = activity.findViewById(R.id.menuView);
        activity.findViewById(R.id.iv_btnmenu).performClick();
        // The slide is a ViewPropertyAnimator, which Robolectric runs only as the paused looper's
        // clock advances; one second of looper time lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A zero width would make the next check pass with no movement.
        assertTrue(menu.getWidth() > 0);
        assertEquals(-menu.getWidth(), slider.getTranslationX(), 0f);

        // Back with the slider shifted closes the menu.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, slider.getTranslationX(), 0f);
        assertTrue("back closes the menu, not the screen", !activity.isFinishing());
    }

    @Test
    public void slideOutMenuOpensClosesAndNavigates() throws Exception {
        TestData.load("Primo anno");
        PrimaryHome primary = Robolectric.buildActivity(PrimaryHome.class).setup().get();
        checkSlider(primary);
        TextView year = primary.findViewById(R.id.tv_anno_hidemenu);
        assertEquals("Primo anno", year.getText().toString());
        // The year name in the menu leads back to that year's home.
        year.performClick();
        Intent intent = shadowOf(primary).getNextStartedActivity();
        assertEquals(SecondaryHome.class.getName(), intent.getComponent().getClassName());

        // Built without extras, as SecondaryHome reads only singleSource, which still holds Primo
        // anno.
        SecondaryHome secondary = Robolectric.buildActivity(SecondaryHome.class).setup().get();
        checkSlider(secondary);
        secondary.findViewById(R.id.tv_cambianno_hidemenu).performClick();
        assertEquals(PrimaryHome.class.getName(), shadowOf(secondary).getNextStartedActivity().getComponent().getClassName());

        ListView entries = secondary.findViewById(R.id.lv_hidemenu);
        entries.performItemClick(null, 0, 0);
        intent = shadowOf(secondary).getNextStartedActivity();
        assertEquals(mWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("Guida", intent.getStringExtra("title"));

        // Entry 1, the e-book, goes to FullscreenWebview instead, and the home finishes as it does
        // so.
        entries.performItemClick(null, 1, 0);
        intent = shadowOf(secondary).getNextStartedActivity();
        assertEquals(FullscreenWebview.class.getName(), intent.getComponent().getClassName());
        assertEquals(global.singleSource.menu.get(1).linkMenu, intent.getStringExtra("link"));
        assertTrue(secondary.isFinishing());
    }
}
