/*
 * Drives the favourites fragment inside WordloveActivity: list loading, the detail pane with
 * arrows and speech, deletion from the list and from the detail, and direct opening by position,
 * mostly after saving words 1, 3 and 6 (court, lawyer, contract).
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import data.Word;
import data.Word_Love;

import galrovel.app.word.englishLawing.ScreenTest;
import galrovel.app.word.englishLawing.WordloveActivity;

import helper.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import quocuong.app.word.englishLawing.R;

@RunWith(RobolectricTestRunner.class)
public class WordloveFragmentTest extends ScreenTest {
    private ListView list;
    private ActivityController<WordloveActivity> controller;

    /**
     * Common.notifi is static and one test sets it, so it goes back to 0 after every test.
     */
    @After
    public void tearDown() {
        Common.notifi = 0;
    }

    private void save(int... ids) {
        for (int id : ids) {
            Word_Love.inSert(Word.findById(id));
        }
    }

    private void open(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordloveActivity.class).putExtra("pos", pos);
        // setup runs create, start and resume, so the fragment has loaded its list when this
        // returns.
        controller = Robolectric.buildActivity(WordloveActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.lvSave);
    }

    private void confirm(String tag, String question) {
        // The dialog is a DialogFragment found by tag, so the tag the screen uses must match.
        View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.txtXoa)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        // Lets the screen handle the yes click and its posted work before the test checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithSavedWordsOrTheEmptyToast() {
        open(0);
        assertEquals("Danh sách từ đã lưu đang trống.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());

        save(1, 3, 6);
        open(0);
        assertEquals(3, list.getCount());
        // Rows follow id order 1, 3, 6, so index 1 is lawyer.
        assertEquals("lawyer", ((Word_Love) list.getItemAtPosition(1)).getWord());
    }

    @Test
    public void tapShowsDetailAndArrowsStepThroughSavedWords() {
        save(1, 3, 6);
        open(0);
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(R.id.lnWords));
        assertEquals(View.INVISIBLE, visibility(R.id.lvSave));
        assertEquals("court", text(R.id.tvWordss));
        assertEquals("tòa án", text(R.id.tvMeanss));
        assertEquals("court", spoken());
        assertEquals(View.INVISIBLE, visibility(R.id.imgbacks));
        // The banner container holds one view once the detail pane opens.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fb_ads3)).getChildCount());

        click(R.id.imgnexts);
        click(R.id.imgnexts);
        assertEquals("contract", text(R.id.tvWordss));
        assertEquals("They signed a contract.", text(R.id.tvExs));
        assertEquals("contract", spoken());
        // Two steps from index 0 reach index 2, the last of three words, so next hides.
        assertEquals(View.INVISIBLE, visibility(R.id.imgnexts));

        click(R.id.imgbacks);
        assertEquals("lawyer", text(R.id.tvWordss));
        assertEquals(View.VISIBLE, visibility(R.id.imgbacks));
        WordloveFragment fragment = (WordloveFragment) activity.getFragmentManager().findFragmentById(R.id.wordlove);
        TextToSpeech engine = fragment.txtToS;
        // After pause the earlier engine is shut down, yet the speak button still reaches a live
        // engine, read through the latest instance.
        controller.pause().resume();
        assertTrue(shadowOf(engine).isShutdown());
        click(R.id.imgspeaks);
        assertEquals("lawyer", spoken());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(fragment.txtToS).isShutdown());
    }

    @Test
    public void backToListReloadsTheList() {
        save(1, 3, 6);
        open(0);
        list.performItemClick(null, 0, 0);
        // Deletes lawyer behind the screen, so the back button must reload from the database to
        // show two rows.
        Word_Love.delete(Word_Love.findById(3));
        click(R.id.imgbackThemes);
        assertEquals(View.VISIBLE, visibility(R.id.lvSave));
        assertEquals(View.INVISIBLE, visibility(R.id.lnWords));
        assertEquals(2, list.getCount());
    }

    @Test
    public void deleteInDetailShowsTheNeighbourThenEmpties() {
        save(1, 3, 6);
        open(0);
        list.performItemClick(null, 0, 0);
        click(R.id.imglikes);
        // Detail deletion uses the tag Sample and a toast without a final period; long-press
        // deletion differs in both.
        confirm("Sample", "Bạn có chắc chắn muốn xóa:court ?");
        assertEquals("Đã xóa: court ra khỏi danh sách", ShadowToast.getTextOfLatestToast());
        assertNull(Word_Love.findById(1));
        // Once court at index 0 is gone, lawyer becomes index 0 and is shown.
        assertEquals("lawyer", text(R.id.tvWordss));

        click(R.id.imgnexts);
        click(R.id.imglikes);
        confirm("Sample", "Bạn có chắc chắn muốn xóa:contract ?");
        // Deleting contract, the last of two, falls back to lawyer, now the only word, so both
        // arrows hide.
        assertEquals("lawyer", text(R.id.tvWordss));
        assertEquals(View.INVISIBLE, visibility(R.id.imgnexts));
        assertEquals(View.INVISIBLE, visibility(R.id.imgbacks));

        click(R.id.imglikes);
        confirm("Sample", "Bạn có chắc chắn muốn xóa:lawyer ?");
        assertEquals("Danh sách từ đã lưu đang trống.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, visibility(R.id.lnWords));
        assertEquals(View.INVISIBLE, visibility(R.id.lvSave));
        assertEquals(0, Word_Love.getAll().size());
    }

    @Test
    public void longPressDeletesTheSavedWordAndReloads() {
        save(1, 3, 6);
        open(0);
        // Calls the long-press listener directly at position 1, which is lawyer, id 3.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowLooper.idleMainLooper();
        confirm("Delete Item", "Bạn có chắc chắn muốn xóa:lawyer ?");
        assertEquals("Đã xóa:lawyer ra khỏi danh sách.", ShadowToast.getTextOfLatestToast());
        assertNull(Word_Love.findById(3));
        assertEquals(2, list.getCount());
        // After the reload contract moves up from index 2 to 1.
        assertEquals("contract", ((Word_Love) list.getItemAtPosition(1)).getWord());
    }

    @Test
    public void notifiOpensTheDetailOfTheGivenPosition() {
        Common.notifi = 1;
        open(0);
        // With notifi set and nothing saved, the screen still opens and next stays hidden.
        assertEquals(View.INVISIBLE, visibility(R.id.imgnexts));

        save(1, 3, 6);
        open(1);
        assertEquals(View.VISIBLE, visibility(R.id.lnWords));
        assertEquals(View.INVISIBLE, visibility(R.id.lvSave));
        // pos 1 opens the detail of the second saved word directly.
        assertEquals("lawyer", text(R.id.tvWordss));
        assertEquals("/ˈlɔːjə/", text(R.id.tvSpells));
    }
}
