/*
 * Base for screen tests: sets a device id before each test and offers helpers that read views of
 * the activity a subclass has opened, so activity must be assigned before they are used.
 */
package galrovel.app.word.englishLawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * What the screens' tests share: a device id (every real device has one, Robolectric's has none)
 * and reading the open screen.
 */
public abstract class ScreenTest {
    protected Activity activity;

    @Before
    public void setAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted to the main looper, such as callbacks, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    protected String spoken() {
        // Reads the most recently created speech engine, so after a screen replaces its engine
        // this still sees what the new one spoke.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
