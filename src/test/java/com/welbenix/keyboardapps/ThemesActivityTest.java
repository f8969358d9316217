/*
 * Robolectric tests of the theme list in ThemesActivity. Each test seeds AppPreferences first,
 * because the activity reads the stored selection when it starts. start() returns the screen's
 * JazzyListView. marked() checks a visible row's selection mark by its adapter position.
 */
package com.welbenix.keyboardapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.keyboardlite.english.dvorak.free.R;
import com.twotoasters.jazzylistview.JazzyListView;
import com.welbenix.keyboardapps.model.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private final AppPreferences preferences = new AppPreferences(application);

    private static JazzyListView start() {
        return Robolectric.buildActivity(ThemesActivity.class).setup().get().findViewById(R.id.list);
    }

    private static boolean marked(JazzyListView list, int position) {
        // Child indexes count from the first visible row, so this works only for rows on screen.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row.findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTenThemesWithPicturesAndStoredSelection() throws InterruptedException {
        preferences.setSelectedThemeIndex(1);
        JazzyListView list = start();
        assertEquals(10, list.getAdapter().getCount());
        int[] pixels = {0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00};
        for (int i = 0; i < pixels.length; i++) {
            Theme theme = (Theme) list.getAdapter().getItem(i);
            // Theme 0 is named white and theme i is named keyboard_bg followed by i.
            assertEquals(i == 0 ? "white" : "keyboard_bg" + i, theme.getName());
            ImageView picture = list.getChildAt(i).findViewById(R.id.iv_theme);
            // The image loader displays pictures later, so the test polls up to 100 times 50 ms,
            // that is 5 seconds, and runs the main looper each time to deliver the result.
            for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // The top-left pixel must match the expected value for that theme's picture.
            assertEquals(pixels[i], ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
            assertEquals(i == 1, marked(list, i));
        }
    }

    @Test
    public void tappingRowSelectsAndStoresItAlone() {
        preferences.setSelectedThemeIndex(0);
        JazzyListView list = start();
        // Clicks child 2 as adapter position 2 with id 2, as a tap would.
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 0));
        assertEquals(2, preferences.getSelectedThemeIndex());
        assertEquals("keyboard_bg2", PreferenceManager.getDefaultSharedPreferences(application)
                .getString("selected_theme", null));
        // Selecting a theme also shows the soft keyboard.
        assertTrue(shadowOf((InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());

        // A fresh activity shows the stored choice.
        list = start();
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 0));
    }

    @Test
    public void bannerIsRequestedUnlessAdsAreDisabled() {
        // The banner sits beside the list in the same parent; isLoading is true once a request was
        // given.
        AdView adView = ((View) start().getParent()).findViewById(R.id.adView);
        assertTrue(adView.isLoading());
        assertEquals(View.VISIBLE, adView.getVisibility());

        // commit() writes at once, so the next start sees ads as disabled.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("ads_disabled", true).commit();
        adView = ((View) start().getParent()).findViewById(R.id.adView);
        assertFalse(adView.isLoading());
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void navigationArrowAndHomeItemCloseScreen() {
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation arrow is its ImageButton child.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        // The home item must finish the screen as well.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsScrollingIntoViewRunTheLayoutsEffect() {
        JazzyListView list = start();
        // A finger scrolls the list: in touch mode it keeps no selection in view.
        ReflectionHelpers.callInstanceMethod(list.getViewRootImpl(), "ensureTouchMode",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        int last = list.getLastVisiblePosition();
        // Rows of the first layout do not animate, so the last of them keeps rotationY 0.
        assertEquals(0f, list.getChildAt(last).getRotationY(), 0f);

        list.scrollListBy(2 * list.getChildAt(0).getHeight());
        // last + 1 is the first row brought in at the bottom; its child index is its position
        // minus the new first visible position.
        View row = list.getChildAt(last + 1 - list.getFirstVisiblePosition());
        // The layout's effect gives 180 right after the scroll, and 180 + 180 × 1 = 360 once one
        // second of looper time ends the animation.
        assertEquals(180f, row.getRotationY(), 0f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(360f, row.getRotationY(), 0f);

        int first = list.getFirstVisiblePosition();
        list.scrollListBy(-2 * list.getChildAt(0).getHeight());
        // A row brought in at the top uses idx -1, so it ends at 180 - 180 = 0.
        row = list.getChildAt(first - 1 - list.getFirstVisiblePosition());
        assertEquals(180f, row.getRotationY(), 0f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, row.getRotationY(), 0f);
    }
}
