/*
 * Checks that the manifest resolves the launcher intent to MainActivity, that it lists the three
 * seeded topics, and that its taps start the topic screen and the favourites screen.
 */
package galrovel.app.word.englishLawing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quocuong.app.word.englishLawing.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherListsTopicsAndOpensTopicAndFavourites() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ListView topics = main.findViewById(R.id.lvTopic);
        assertEquals(3, topics.getCount());
        // Rows show Topic.toString, which is the topic name.
        assertEquals("Hợp đồng", topics.getItemAtPosition(1).toString());

        topics.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // the favourites button starts.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail; tapping position 1 must pass exactly 1.
        assertEquals(1, opened.getIntExtra("id", -1));

        main.findViewById(R.id.btnLove).performClick();
        assertEquals(WordloveActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
