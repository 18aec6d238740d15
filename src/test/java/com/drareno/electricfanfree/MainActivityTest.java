/*
 * Checks MainActivity's buttons, fan animation and sounds under Robolectric, with a fresh activity
 * for every test. Each test clicks buttons with performClick. It then asserts on button labels and
 * text colours, the fan view's animation, and the playbacks recorded by the shadow of the
 * SoundPool that SoundPlayer keeps in a static field. Tests clear the shadow's record just before
 * the click under test, so counts cover only that click.
 */
package com.drareno.electricfanfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowSoundPool sounds;

    /**
     * Runs before every test, so the activity and the pool shadow are never shared between tests.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sounds = shadowOf(pool());
    }

    /**
     * The field is read by reflection on every call, so this returns whatever pool SoundPlayer
     * holds at that moment.
     */
    private static SoundPool pool() {
        return ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
    }

    @Test
    public void screenShowsFanAndFourButtons() {
        assertEquals("1", activity.toggle1.getText().toString());
        assertEquals("2", activity.toggle2.getText().toString());
        assertEquals("3", activity.toggle3.getText().toString());
        assertEquals("OFF", activity.zero.getText().toString());
        assertEquals(View.VISIBLE, activity.fan.getVisibility());
        assertNotNull(activity.fan.getDrawable());
    }

    /**
     * The AdView stub only keeps the request it is given, so assertSame shows both banners were
     * given one and the same AdRequest object.
     */
    @Test
    public void bothBannersLoadTheOneRequest() {
        assertNotNull(activity.adview.getRequest());
        assertSame(activity.adview.getRequest(), activity.adView1.getRequest());
    }

    @Test
    public void eachSpeedTurnsItsButtonOnSpinsAndLoopsTheFanAtItsVolume() {
        Button[] speeds = {activity.toggle1, activity.toggle2, activity.toggle3};
        // Volumes match speeds by index: toggle1 at 0.3, toggle2 at 0.6, toggle3 at 1.0.
        float[] volumes = {0.3f, 0.6f, 1f};
        // Taken before any click, this is the colour of a speed button that is off.
        int offColor = activity.zero.getCurrentTextColor();
        for (int pressed = 0; pressed < 3; pressed++) {
            // Clearing on each pass makes the fan list hold only this press's play, even when
            // another speed was already on.
            sounds.clearPlayed();
            speeds[pressed].performClick();
            for (int i = 0; i < 3; i++) {
                // For example, with pressed = 1 the labels read "1", "ON", "3".
                assertEquals(i == pressed ? "ON" : String.valueOf(i + 1), speeds[i].getText().toString());
                assertEquals(i == pressed ? activity.getColor(R.color.g) : offColor, speeds[i].getCurrentTextColor());
            }
            Animation spin = activity.fan.getAnimation();
            // One turn takes 100 ms and repeats without end.
            assertEquals(100, spin.getDuration());
            assertEquals(Animation.INFINITE, spin.getRepeatCount());
            List<ShadowSoundPool.Playback> fan = sounds.getResourcePlaybacks(R.raw.fan);
            assertEquals(1, fan.size());
            // A delta of 0 makes this an exact float comparison.
            assertEquals(volumes[pressed], fan.get(0).leftVolume, 0);
            // For SoundPool, a loop of -1 means repeat until stopped.
            assertEquals(-1, fan.get(0).loop);
            assertEquals(1, sounds.getResourcePlaybacks(R.raw.on).size());
        }
    }

    @Test
    public void offStopsTheSpinPlaysTheClickAndResetsTheSpeeds() {
        activity.toggle2.performClick();
        // Turns a speed on first, then clears, so only the OFF click's sounds are counted.
        sounds.clearPlayed();
        activity.zero.performClick();
        // OFF removes the animation from the view rather than leaving a stopped one.
        assertNull(activity.fan.getAnimation());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.off).size());
        Button[] speeds = {activity.toggle1, activity.toggle2, activity.toggle3};
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), speeds[i].getText().toString());
            assertEquals(activity.zero.getCurrentTextColor(), speeds[i].getCurrentTextColor());
        }
    }

    @Test
    public void reopeningTheScreenReleasesTheLoopingPool() {
        activity.toggle1.performClick();
        // Keeps the pool from before the recreate, so the check below looks at that object and not
        // at whatever the static field holds afterwards.
        SoundPool old = pool();
        activity.recreate();
        // Runs work queued on the main looper, so the teardown from the recreate has happened
        // before the check.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, (int) ReflectionHelpers.getField(old, "mState"));
    }
}
