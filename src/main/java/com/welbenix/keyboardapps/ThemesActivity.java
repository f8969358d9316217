/*
 * Theme picker that builds ten Theme entries from two parallel arrays of drawable ids and names,
 * marks the one at the stored preference index as selected, and lists them in a JazzyListView
 * through ThemeAdapter. Tapping an entry makes it the only selected one, saves its name and index,
 * asks the adapter to redraw, and toggles the soft keyboard. The adapter is given the same themes
 * list the click handler mutates. A banner ad loads unless preferences report ads disabled, in
 * which case its view is hidden.
 */
package com.welbenix.keyboardapps;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.keyboardlite.english.dvorak.free.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.twotoasters.jazzylistview.JazzyListView;
import com.welbenix.keyboardapps.adapter.ThemeAdapter;
import com.welbenix.keyboardapps.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemesActivity extends AppCompatActivity
{
    private static final String logTag = "ThemesActivity";

    /**
     * Configures the shared ImageLoader singleton with thread priority 3, one cached size per
     * image in memory, and disk cache files named by an MD5 of the URI. LIFO ordering makes the
     * newest requests load first.
     */
    public static void initImageLoader(Context context)
    {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);
    }

    AppPreferences preferences;

    Context context;

    /**
     * Parallel to themeNames: entry i takes its drawable and name from the same index, so both
     * arrays must keep equal length and order.
     */
    Integer[] themeDrawableIds;

    String [] themeNames;

    private List<Theme> themes;

    private ThemeAdapter adapter;

    /**
     * With SHOW_FORCED, toggleSoftInput shows the soft keyboard if it is hidden and hides it if it
     * is shown.
     */
    private void toggleKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener
        (new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ThemesActivity.this.finish();
            }
        });

        initImageLoader(this.getApplicationContext());
        context = this;

        themeDrawableIds = new Integer [] {
                R.drawable.keyboard_white,
                R.drawable.keyboard_1,
                R.drawable.keyboard_2,
                R.drawable.keyboard_3,
                R.drawable.keyboard_4,
                R.drawable.keyboard_5,
                R.drawable.keyboard_6,
                R.drawable.keyboard_7,
                R.drawable.keyboard_8,
                R.drawable.keyboard_9
        };

        themeNames = new String[] {
                "white",
                "keyboard_bg1",
                "keyboard_bg2",
                "keyboard_bg3",
                "keyboard_bg4",
                "keyboard_bg5",
                "keyboard_bg6",
                "keyboard_bg7",
                "keyboard_bg8",
                "keyboard_bg9"
        };


        preferences = new AppPreferences(this);
        JazzyListView listView = findViewById(R.id.list);
        themes = new ArrayList<Theme>();

        // themeNames[i] is read with the same i, so a names array shorter than the ids would throw
        // ArrayIndexOutOfBoundsException here.
        for(int i = 0; i < themeDrawableIds.length; i++)
        {
            Theme theme = new Theme();

            int imageId = themeDrawableIds[i];
            theme.setDrawableId(imageId);
            theme.setName(themeNames[i]);

            // If the stored index is outside 0 to 9, no theme starts selected.
            if(i == preferences.getSelectedThemeIndex())
            {
                theme.setSelected(true);
                // Rewrites the stored name from the stored index, so the two preferences agree
                // once the screen opens.
                preferences.setSelectedTheme(themeNames[i]);
            }
            else
            {
                theme.setSelected(false);
            }

            themes.add(theme);
        }

        adapter = new ThemeAdapter(themes, context);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(
        new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Any exception here is logged at debug level and swallowed, leaving whatever
                // selection changes were already made.
                try
                {
                    Theme theme = themes.get(position);
                    theme.setSelected(true);

                    for(int i = 0; i < themes.size(); i++)
                    {
                        // Every other entry is cleared, so exactly one theme is selected after a
                        // tap; for example, tapping position 3 leaves only entry 3 set.
                        if(i == position) continue;
                        else
                        {
                            Theme localTheme = themes.get(i);
                            localTheme.setSelected(false);
                        }
                    }

                    // Save to preferences and also show a check on the image view in UI.
                    preferences.setSelectedTheme(theme.getName());

                    // Set the currently selected theme to preferences.
                    preferences.setSelectedThemeIndex(position);

                    // Redraws the rows from the mutated Theme objects.
                    adapter.notifyDataSetChanged();

                    toggleKeyboard();
                }
                catch (Exception ex)
                {
                    Log.d(logTag, "Exception = " + ex.getMessage());
                }
            }
        });

        FloatingActionButton themeButton = findViewById(R.id.fab);
        // GONE takes the button out of the layout entirely, so its listener cannot be triggered by
        // a tap.
        themeButton.setVisibility(View.GONE);
        themeButton.setOnClickListener
        (new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                toggleKeyboard();
            }
        });

        Boolean adsDisabled = preferences.isAdsDisabled();

        AdView adView = this.findViewById(R.id.adView);

        String appId = getResources().getString(R.string.app_id);
        // SDK initialization and the request are built even when ads are disabled; only loadAd
        // depends on the flag.
        MobileAds.initialize(getApplicationContext(), appId);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B241DDD9F4DE8292E08841DB36CE3223")
                .addTestDevice("7ADDA3BF99370927BE937774C9CDD1F4")
                .addTestDevice("4DF77E128F80353ED38FC826222C89E7")
                .build();

        if(adView != null && adsDisabled == false)
        {
            adView.loadAd(adRequest);
        }

        // With ads disabled, the banner view is set to GONE so it leaves no empty space.
        if (adsDisabled == true)
        {
            assert(adView != null);
        adView.setVisibility(View.GONE);
        }
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // finish runs first; the item still goes to the default handling, whose result is
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
