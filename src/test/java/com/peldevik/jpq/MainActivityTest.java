/*
 * Runs MainActivity under Robolectric with native graphics, so drawing yields real pixels. The
 * test checks that the pager and the matching fragment follow each tab tap, and renders the window
 * once per page.
 */
package com.peldevik.jpq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldevik.jpq.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: MainActivity opens with three tabs and each tap shows its page. Each page is
 * saved as target/screens/tab_N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTestBase {
    @Test
    public void tapsEachTabAndShowsItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        int[] pages = {R.id.iv_play, R.id.iv_game_jiandan, R.id.rll_tone};
        new File("target/screens").mkdirs();
        // Walks the tabs from last to first, so tab_3.png is written first and the loop ends back
        // on page 0.
        for (int i = 2; i >= 0; i--) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            // Runs the work that the click queued on the main looper, such as the page switch,
            // before the asserts read the result.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Looks up the fragment by tab number, which only holds while the fragment manager
            // lists the pages in pager order.
            View page = activity.getSupportFragmentManager().getFragments().get(i).getView();
            assertTrue(page.findViewById(pages[i]).isShown());
            View window = activity.getWindow().getDecorView();
            // Sizes the bitmap to the laid-out decor view; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/tab_" + (i + 1) + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
