/*
 * Settings screen that mirrors three stored keyboard switches (key sound, vibrate, popup) and
 * writes each change straight back through AppPreferences. onCreate loads each switch's stored
 * value before attaching its listener. It also replaces the toolbar title with a custom back icon,
 * starts a scale animation on three images, and lets the floating button open ThemesActivity.
 */
package com.welbenix.keyboardapps;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.keyboardlite.english.dvorak.free.R;

public class SettingsActivity extends AppCompatActivity {

    private static final String logTag = "SettingsActivity";

    /**
     * Created in onCreate before any switch listener exists; the listeners read it on every
     * toggle.
     */
    private AppPreferences preferences;

    private Switch soundOnSwitch;

    private Switch vibrateOnSwitch;

    private Switch popupOnSwitch;

    private int counter = 0;


    private void openThemes()
    {
        // Call the theme activity.
        startActivity(new Intent(this, ThemesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The title is cleared on both the action bar and the toolbar, leaving the toolbar's
        // back_iv image as the visible control.
        actionBar.setDisplayShowTitleEnabled(false);

        toolbar.setTitle("");

        // back_iv is searched inside the toolbar view, so the layout must nest it there; tapping
        // it finishes this activity.
        ImageView backButton = toolbar.findViewById(R.id.back_iv);
        backButton.setOnClickListener(
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SettingsActivity.this.finish();
            }
        });

        // Preferences.
        preferences = new AppPreferences(this);

        // Setup the settings for the button
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/Raleway-Medium.ttf");

        // Switches.
        this.soundOnSwitch = findViewById(R.id.sound_on_switch);
        this.vibrateOnSwitch = findViewById(R.id.vibrate_on_switch);
        this.popupOnSwitch = findViewById(R.id.popup_on_switch);

        // Setup the UI states, value change listener, etc.
        soundOnSwitch.setChecked(preferences.isKeySoundOn());
        // The stored value is applied with setChecked before this listener is attached, so loading
        // the screen does not write the value back to preferences. The other two switches follow
        // the same order.
        soundOnSwitch.setOnCheckedChangeListener
        (new android.widget.CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Each toggle is persisted immediately; there is no separate save when leaving the
                // screen.
                preferences.setKeySoundOn(Boolean.valueOf(isChecked));
            }
        });

        vibrateOnSwitch.setChecked(preferences.isVibrateOn());
        // Both values are applied here, before their listeners are attached further down.
        popupOnSwitch.setChecked(preferences.isPopupOn());

        vibrateOnSwitch.setOnCheckedChangeListener
        (new android.widget.CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                preferences.setVibrateOn(Boolean.valueOf(isChecked));
            }
        });

        popupOnSwitch.setOnCheckedChangeListener
        (new android.widget.CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                preferences.setPopupOn(Boolean.valueOf(isChecked));
            }
        });

        android.widget.Button themesButton = findViewById(R.id.btn_themes);
        // The typeface loaded from assets above is applied only to this button.
        themesButton.setTypeface(face);

        themesButton.setOnClickListener
        (new android.widget.Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });


        TextView themesText = findViewById(R.id.btn_themes_icon);
        // Raises the icon text to the top of its parent's drawing order so it draws over its
        // siblings.
        themesText.bringToFront();

        // Icon animations.
        ImageView imageView1 = findViewById(R.id.imageView1);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView3 = findViewById(R.id.imageView3);

        // One Animation instance drives all three images, and setDuration overrides the resource's
        // duration with 1500 ms, so the three run in step.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        animation.setDuration(1500);
        imageView1.startAnimation(animation);
        imageView2.startAnimation(animation);
        imageView3.startAnimation(animation);

        // The floating button is this screen's route to ThemesActivity.
        FloatingActionButton themeButton = findViewById(R.id.fab);

        themeButton.setOnClickListener
        (new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openThemes();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        item.getItemId();

        // No menu items are handled here; every item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
