/*
 * Home screen of the keyboard app: a drawer activity whose icons and drawer items open the system
 * input method settings, the input method picker, the themes and settings screens, share and store
 * intents, and a privacy policy dialog. onCreate wires the icon and drawer listeners and starts
 * both ads: a banner through loadBannerAd, and an interstitial whose listener requests a fresh ad
 * each time one closes. The themes icon shows the interstitial and opens ThemesActivity in the
 * same click. Store ratings try the market scheme first and fall back to the web URL.
 */
package com.welbenix.keyboardapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.keyboardlite.english.dvorak.free.R;

import java.util.List;

public class NavaigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate; loadInterstitialAd and the themes click both dereference it, so neither
     * may run before that.
     */
    private InterstitialAd interstitialAd;
    private static String exampleText = "EXAMPLE";

    /**
     * Each icon view stays null until onCreate looks it up and attaches its click listener.
     */
    private AppCompatImageView enableIcon = null;

    private AppCompatImageView selectIcon = null;

    private AppCompatImageView themesIcon = null;

    private AppCompatImageView settingsIcon = null;

    private AppCompatImageView moreAppsIcon = null;

    private AppCompatImageView privacyPolicyIcon = null;

    /**
     * Opens the Play listing for packageName through the market scheme; if no activity handles
     * that URI, startActivity throws ActivityNotFoundException and the same listing is opened as
     * an https page instead.
     */
    private void openStoreListing(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    private void loadInterstitialAd()
    {
        // Also called each time the listener's onAdClosed callback fires, so every such event is followed
        // by a fresh request.
        AdRequest adRequest = new AdRequest.Builder()
                                                    .addTestDevice("4DF77E128F80353ED38FC826222C89E7").build();
        // Requires interstitialAd to be already constructed with its ad unit id, which onCreate
        // does before the first call.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Read in onAdClosed: only the value 1 makes a closing interstitial also open the themes
     * screen, while at 0 closing just triggers the next ad request.
     */
    int showThemesAfterAd = 0;

    private void openThemes()
    {
        // Call the theme activity.
        startActivity(new Intent(this, ThemesActivity.class));
    }

    private void openSettings()
    {
        // Call the settings activity.
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void openInputMethodSettings()
    {
        // Opens the system screen where keyboards are enabled, so the user can switch this one on.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    private void showInputMethodPicker() {
        Context context = this.getApplicationContext();
        // getSystemService can return null, hence the check; with no manager the tap does nothing.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
        {
            imm.showInputMethodPicker();
        }
    }

    private void shareApp()
    {
        // Plain-text share of the app's store URL; createChooser always shows the system picker
        // titled "Share via" instead of using a remembered default app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "English Dvorak Keyboard Lite");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.keyboardlite.english.dvorak.free");
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private void openDeveloperPage()
    {
        // Started with ACTION_VIEW directly, so unlike openStoreListing there is no market:
        // attempt and no ActivityNotFoundException fallback.
        Intent developerIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en"));
        startActivity(developerIntent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Item ids other than these three launch nothing, but still reach the drawer close below.
        if (id == R.id.nav_share) {
            shareApp();
        }

        else if (id == R.id.nav_play_store) {
            openDeveloperPage();
        }

        else if (id == R.id.nav_rating) {
            openStoreListing("com.keyboardlite.english.dvorak.free");
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Runs for every item, handled or not; returning true tells NavigationView the item counts
        // as selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The default back handling runs only when isDrawerOpen returns false for the start edge.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below; the toolbar is installed as
        // the action bar before the drawer toggle is built on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The floating button keeps its Snackbar listener but is made invisible, so it receives no
        // taps.
        fab.setVisibility(View.INVISIBLE);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer slides to animate its toolbar icon, and syncState then matches
        // that icon to the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Runs before the interstitial is built; loadBannerAd calls MobileAds.initialize, so the
        // SDK is initialized before the first interstitial request.
        loadBannerAd();

        // Setup the interstital ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                // Requests the next interstitial at once, so one can be ready for the following
                // themes tap.
                loadInterstitialAd();

                if(showThemesAfterAd == 1)
                    openThemes();
            }
        });
        // First interstitial request; every later one comes from onAdClosed.
        loadInterstitialAd();

        enableIcon = findViewById(R.id.iv_enable);
        selectIcon = findViewById(R.id.iv_select);
        themesIcon = findViewById(R.id.iv_themes);
        settingsIcon = findViewById(R.id.iv_settings);
        privacyPolicyIcon = findViewById(R.id.iv_privacy_policy);

        enableIcon.setOnClickListener(
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openInputMethodSettings();
            }
        });

        selectIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Show the input method picker.
                showInputMethodPicker();
            }
        });

        themesIcon.setOnClickListener(
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // show and openThemes run in the same click, so the themes screen starts whether
                // or not an ad was loaded and displayed.
                interstitialAd.show();
                openThemes();
            }
        });

        settingsIcon.setOnClickListener(
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openSettings();
            }
        });

        // Same lookup as a few lines above, returning the same view.
        privacyPolicyIcon = findViewById(R.id.iv_privacy_policy);

        privacyPolicyIcon.setOnClickListener(
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(NavaigationDrawerActivity.this);
                builder.setTitle("Privacy Policy");

                // A new WebView is created on each tap, so the policy page is fetched again every
                // time the dialog opens.
                WebView wv = new WebView(NavaigationDrawerActivity.this);
                wv.loadUrl("http://policy.example/privacy-policy.html");
                wv.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Loading the URL here and returning true keeps links tapped inside the
                        // policy page within this dialog rather than handing them to another app.
                        view.loadUrl(url);
                        return true;
                    }
                });

                builder.setView(wv);
                builder.setPositiveButton("Close", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Looked up here rather than with the other icons, but wired the same way.
        moreAppsIcon = findViewById(R.id.iv_more_apps);

        moreAppsIcon.setOnClickListener(
          new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openDeveloperPage();
            }
        });
    }

    private void loadBannerAd()
    {
        // Null if the layout has no adView; SDK initialization and the request still run, and only
        // loadAd is skipped.
        AdView adView = this.findViewById(R.id.adView);

        String appId = getResources().getString(R.string.app_id);
        MobileAds.initialize(getApplicationContext(), appId);

        // Devices matching these addTestDevice ids receive test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B241DDD9F4DE8292E08841DB36CE3223")
                .addTestDevice("7ADDA3BF99370927BE937774C9CDD1F4")
                .addTestDevice("4DF77E128F80353ED38FC826222C89E7")
                .build();

        if(adView != null)
        {
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);

        List<InputMethodInfo> methods = imm.getEnabledInputMethodList();

        methods.toString();
    }
}
