/*
 * Robolectric tests of the settings screen. Each test writes settings through an AppPreferences on
 * the same application as the activity, starts a fresh activity, and checks that its switches show
 * and store those values. A second start reads back what the first activity stored.
 */
package com.welbenix.keyboardapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Switch;

import com.keyboardlite.english.dvorak.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());

    /**
     * Each call builds a new activity, which reads the stored settings again.
     */
    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static boolean[] switches(SettingsActivity activity) {
        // Checked states in the order sound, vibrate, popup.
        return new boolean[] {((Switch) activity.findViewById(R.id.sound_on_switch)).isChecked(),
                ((Switch) activity.findViewById(R.id.vibrate_on_switch)).isChecked(),
                ((Switch) activity.findViewById(R.id.popup_on_switch)).isChecked()};
    }

    @Test
    public void switchesShowAndStoreSettings() {
        preferences.setKeySoundOn(false);
        preferences.setVibrateOn(true);
        preferences.setPopupOn(false);
        SettingsActivity activity = start();
        assertEquals("[false, true, false]", java.util.Arrays.toString(switches(activity)));

        // Each click flips a switch and must store its new state at once, as the getters below
        // check.
        activity.findViewById(R.id.sound_on_switch).performClick();
        activity.findViewById(R.id.vibrate_on_switch).performClick();
        activity.findViewById(R.id.popup_on_switch).performClick();
        assertTrue(preferences.isKeySoundOn());
        assertFalse(preferences.isVibrateOn());
        assertTrue(preferences.isPopupOn());
        assertEquals("[true, false, true]", java.util.Arrays.toString(switches(start())));
    }

    @Test
    public void fabOpensThemesBackClosesIconsAnimateFontLoads() {
        SettingsActivity activity = start();
        // imageView1 holds a 1500 ms ScaleAnimation, and the same instance is checked on the other
        // two icons.
        Animation animation = shadowOf((View) activity.findViewById(R.id.imageView1)).getAnimations().get(0);
        assertTrue(animation instanceof ScaleAnimation);
        assertEquals(1500, animation.getDuration());
        assertSame(animation, shadowOf((View) activity.findViewById(R.id.imageView2)).getAnimations().get(0));
        assertSame(animation, shadowOf((View) activity.findViewById(R.id.imageView3)).getAnimations().get(0));
        // The button's typeface is expected to come from this assets font file.
        assertEquals("fonts/Raleway-Medium.ttf", shadowOf(((Button) activity.findViewById(R.id.btn_themes)).getTypeface())
                .getFontDescription().getFamilyName());

        activity.findViewById(R.id.fab).performClick();
        assertEquals(ThemesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The back icon finishes the screen.
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
