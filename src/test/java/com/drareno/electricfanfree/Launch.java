/*
 * Runs MainActivity under Robolectric and replays a list of view ids taken from the clicks system
 * property, one click at a time. After each click it prints one line with the label and RGB text
 * colour of the four buttons, whether the fan view has an animation, and every sound the click
 * played. Sounds come from the SoundPool that SoundPlayer keeps in a static field; its shadow
 * records each play, and the record is cleared after every line, so a line lists only the sounds
 * of its own click. Finally it draws the whole window into a PNG file.
 */
package com.drareno.electricfanfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric plays the host and opens MainActivity, clicks the views named in -Dclicks,
 * prints the state after each click, and draws the window into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records every play call made on the pool that SoundPlayer holds in its static
        // soundPool field.
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool"));
        // Drops plays made during setup, so the first line shows only the first click's sounds.
        sounds.clearPlayed();
        // With clicks unset, the split gives one empty string, which is skipped, so only the
        // screenshot is written; "toggle1,zero" gives two lines.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) continue;
            // Looks up the id by name in the app's package; a name that is not found gives 0.
            activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
            StringBuilder line = new StringBuilder(click + ":");
            for (Button button : new Button[] {activity.toggle1, activity.toggle2, activity.toggle3, activity.zero}) {
                // Masks off the alpha byte so an opaque 0xFF00FF00 prints as #00FF00.
                line.append(String.format(" %s #%06X", button.getText(), button.getCurrentTextColor() & 0xFFFFFF));
            }
            // A null animation means the fan view is not spinning.
            line.append(activity.fan.getAnimation() == null ? " | fan still |"
                    : " | fan spins, a turn in " + activity.fan.getAnimation().getDuration() + " ms |");
            for (int raw : new int[] {R.raw.fan, R.raw.on, R.raw.off}) {
                for (ShadowSoundPool.Playback played : sounds.getResourcePlaybacks(raw)) {
                    line.append(String.format(" played %s volume %.1f loop %d",
                            activity.getResources().getResourceEntryName(raw), played.leftVolume, played.loop));
                }
            }
            sounds.clearPlayed();
            System.out.println(line);
        }
        View window = activity.getWindow().getDecorView();
        // Native graphics mode is what makes drawing produce real pixels here; the size is the
        // decor view's laid-out width and height.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }
}
