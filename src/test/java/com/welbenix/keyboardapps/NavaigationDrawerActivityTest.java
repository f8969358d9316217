/*
 * Robolectric tests of the drawer screen, started with the package's launch intent. JUnit builds a
 * new instance per test, so each test gets a fresh activity from the field initializers. Helpers
 * read the private interstitial field by reflection, take started intents one at a time from the
 * shadow's queue, and advance the drawer's slide in steps of looper time.
 */
package com.welbenix.keyboardapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.keyboardlite.english.dvorak.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NavaigationDrawerActivityTest {

    /**
     * Expected data of the intents sent by the more-apps icon and the store drawer item.
     */
    private static final String developerPage = "https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en";

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume, so views, menus and ad requests
     * exist before any test.
     */
    private final NavaigationDrawerActivity activity = Robolectric.buildActivity(NavaigationDrawerActivity.class,
            application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();

    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    private InterstitialAd interstitialAd() {
        // Found by field name, so renaming the activity's field breaks these tests.
        return ReflectionHelpers.getField(activity, "interstitialAd");
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns and yields null once the queue is empty; the
        // assertNull checks rely on this.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the drawer's slide to its end, as drawing would. */
    private void settleDrawer() {
        // Ten steps of 100 ms give one second of main looper time, with computeScroll moving the
        // drawer's scroller after each step.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void startShowsDrawerToolbarIconsAndRequestsAds() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The drawer menu has three items: share, store page and rating.
        assertEquals(3, navigationView.getMenu().size());
        for (int id : new int[] {R.id.iv_enable, R.id.iv_select, R.id.iv_themes, R.id.iv_settings,
                R.id.iv_privacy_policy, R.id.iv_more_apps}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The fab starts hidden on this screen.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab).getVisibility());
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
        assertTrue(interstitialAd().isLoaded());
    }

    @Test
    public void enableOpensInputMethodSettingsForResult() {
        activity.findViewById(R.id.iv_enable).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, intent.getAction());
    }

    @Test
    public void themesShowsInterstitialThenOpensThemesOnce() {
        final int[] closed = {0};
        // The counting listener replaces the app's own, so the ThemesActivity start must come from
        // the click itself.
        interstitialAd().setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        activity.findViewById(R.id.iv_themes).performClick();
        assertEquals(1, closed[0]);
        assertEquals(ThemesActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second null intent shows that ThemesActivity was started only once.
        assertNull(nextStarted());
    }

    @Test
    public void closedInterstitialIsRequestedAgain() {
        InterstitialAd interstitialAd = interstitialAd();
        AdListener appListener = interstitialAd.getAdListener();
        // An empty listener keeps show() from calling the app's listener, so the test can call
        // that listener itself.
        interstitialAd.setAdListener(new AdListener() { });
        interstitialAd.show();
        assertFalse(interstitialAd.isLoaded());
        // Closing the shown ad must request a new one.
        appListener.onAdClosed();
        assertTrue(interstitialAd.isLoaded());
        assertNull("themes opens only from the icon", nextStarted());
    }

    @Test
    public void settingsAndMoreAppsOpenTheirPages() {
        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.iv_more_apps).performClick();
        assertEquals(Uri.parse(developerPage), nextStarted().getData());
    }

    @Test
    public void privacyPolicyDialogHoldsPolicyPageAndCloses() {
        activity.findViewById(R.id.iv_privacy_policy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Privacy Policy", title.getText().toString());
        // The dialog's custom panel holds the WebView as its first child.
        WebView webView = (WebView) ((android.view.ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("http://policy.example/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
        // Returning true means the WebView handles the link itself and loads it inside the dialog.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://policy.example/terms.html"));
        assertEquals("http://policy.example/terms.html", shadowOf(webView).getLastLoadedUrl());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal is posted, so the looper runs before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerItemsShareOpenPagesAndCloseDrawer() {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // false opens the drawer without sliding, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        navigationView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.keyboardlite.english.dvorak.free",
                share.getStringExtra(Intent.EXTRA_TEXT));
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        navigationView.getMenu().performIdentifierAction(R.id.nav_play_store, 0);
        assertEquals(Uri.parse(developerPage), nextStarted().getData());

        navigationView.getMenu().performIdentifierAction(R.id.nav_rating, 0);
        assertEquals("market://details?id=com.keyboardlite.english.dvorak.free", nextStarted().getDataString());

        // With no store app, the web listing opens instead.
        shadowOf(application).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.keyboardlite.english.dvorak.free"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, browser);
        navigationView.getMenu().performIdentifierAction(R.id.nav_rating, 0);
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void backClosesOpenDrawerElseLeaves() {
        drawer.openDrawer(Gravity.START, false);
        // The first back closes the drawer without leaving; the second finishes the activity.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
