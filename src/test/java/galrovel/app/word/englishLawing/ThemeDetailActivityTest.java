/*
 * Drives the topic screen opened with a list position in the extra id: the word list, the detail
 * pane with arrows, speech and the like button, long-press deletion and the add dialog, plus the
 * md5 helper. Seed data gives 13 words; the topic at position 0 has five, court, judge, lawyer,
 * jury and verdict, with ids 1 to 5.
 */
package galrovel.app.word.englishLawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import data.Word;
import data.Word_Love;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import quocuong.app.word.englishLawing.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest extends ScreenTest {
    private ListView list;
    private ActivityController<ThemeDetailActivity> controller;

    private void open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("id", position);
        // setup creates, starts and resumes the activity, so the list is loaded on return.
        controller = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.lvWordd);
    }

    private void tap(int position) {
        list.performItemClick(null, position, position);
        // Runs the speech and other work the tap posted before assertions.
        ShadowLooper.idleMainLooper();
    }

    private int likeIcon() {
        // Compares the drawable's source resource, which is how the tests tell the like icon from
        // the unlike one.
        return shadowOf(activity.findViewById(R.id.imglike).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensTopicWithNameAndWordsInIdOrder() {
        open(1);
        assertEquals("Hợp đồng", ((TextView) activity.getActionBar().getCustomView()).getText().toString());
        assertEquals(4, list.getCount());
        for (int i = 0; i < 4; i++) {
            // Position 1 lists ids 6 to 9, ascending.
            assertEquals(6 + i, ((Word) list.getItemAtPosition(i)).getWordId());
        }
    }

    @Test
    public void tapShowsDetailSpeaksAndHidesArrowsAtEnds() {
        open(0);
        tap(0);
        assertEquals(View.VISIBLE, visibility(R.id.lnWord));
        assertEquals(View.INVISIBLE, visibility(R.id.lvWordd));
        assertEquals("court", text(R.id.tvWordds));
        assertEquals("noun", text(R.id.tvType));
        assertEquals("/kɔːt/", text(R.id.tvSpell));
        assertEquals("tòa án", text(R.id.tvMeands));
        assertEquals("The case was heard in court.", text(R.id.tvEx));
        assertEquals("court", spoken());
        // Court is not in favourites, so the icon starts as unlike.
        assertEquals(R.mipmap.unlike, likeIcon());
        assertEquals(View.INVISIBLE, visibility(R.id.imgback));
        assertEquals(View.VISIBLE, visibility(R.id.imgnext));

        // Position 4 is verdict, the last of five, so only back shows.
        tap(4);
        assertEquals(View.VISIBLE, visibility(R.id.imgback));
        assertEquals(View.INVISIBLE, visibility(R.id.imgnext));

        Word.delete(Word.findById(12));
        Word.delete(Word.findById(13));
        Word.delete(Word.findById(11));
        // Deleting ids 11, 12 and 13 leaves the topic at position 2 with one word, so neither
        // arrow shows.
        open(2);
        tap(0);
        assertEquals(View.INVISIBLE, visibility(R.id.imgback));
        assertEquals(View.INVISIBLE, visibility(R.id.imgnext));
    }

    @Test
    public void backAndNextStepThroughTheTopicSpeakingEachWord() {
        open(0);
        tap(0);
        // Each next from court moves one word on and speaks it; after verdict next hides.
        String[] words = {"judge", "lawyer", "jury", "verdict"};
        for (String word : words) {
            click(R.id.imgnext);
            assertEquals(word, text(R.id.tvWordds));
            assertEquals(word, spoken());
        }
        assertEquals(View.INVISIBLE, visibility(R.id.imgnext));
        click(R.id.imgback);
        assertEquals("jury", text(R.id.tvWordds));
        assertEquals("bồi thẩm đoàn", text(R.id.tvMeands));
        assertEquals("jury", spoken());
        assertEquals(View.VISIBLE, visibility(R.id.imgnext));
    }

    @Test
    public void speakButtonRepeatsTheCurrentWord() {
        open(0);
        tap(2);
        TextToSpeech engine = controller.get().txtToS;
        controller.pause().resume();
        // Pausing shuts the earlier engine down; the speak button still works afterwards, through
        // the latest engine instance.
        assertTrue(shadowOf(engine).isShutdown());
        click(R.id.imgspeak);
        assertEquals("lawyer", spoken());
        controller.pause().stop().destroy();
        // Destroy shuts down whichever engine the activity holds at that point.
        assertTrue(shadowOf(controller.get().txtToS).isShutdown());
    }

    @Test
    public void likeAddsTheWordToFavouritesAndUnlikeRemovesIt() {
        open(0);
        tap(1);
        click(R.id.imglike);
        assertEquals("Đã thêm: judge vào danh sách yêu thích.", ShadowToast.getTextOfLatestToast());
        // Liking judge copies it into favourites under its id, 2.
        assertEquals("judge", Word_Love.findById(2).getWord());
        assertEquals(R.mipmap.like, likeIcon());

        click(R.id.imgnext);
        assertEquals(R.mipmap.unlike, likeIcon());
        click(R.id.imgback);
        // Leaving judge and coming back shows like again, so the icon follows the favourites table
        // for each word shown.
        assertEquals(R.mipmap.like, likeIcon());

        click(R.id.imglike);
        assertEquals("Đã xóa: judge ra khỏi danh sách yêu thích.", ShadowToast.getTextOfLatestToast());
        assertNull(Word_Love.findById(2));
        assertEquals(R.mipmap.unlike, likeIcon());
    }

    @Test
    public void backToListShowsTheList() {
        open(0);
        tap(0);
        click(R.id.imgbackTheme);
        assertEquals(View.VISIBLE, visibility(R.id.lvWordd));
        assertEquals(View.INVISIBLE, visibility(R.id.lnWord));
    }

    @Test
    public void longPressAsksAndYesDeletesTheWord() {
        open(0);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bạn có chắc chắn muốn xóa:judge ?", ((TextView) dialog.findViewById(R.id.txtXoa)).getText());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // No closes the dialog and keeps all five words of topic id 1.
        assertEquals(5, Word.findByTopicId(1).size());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("Đã xóa:judge ra khỏi danh sách.", ShadowToast.getTextOfLatestToast());
        assertNull(Word.findById(2));
        // Yes deletes judge and reloads the list, so lawyer moves to index 1.
        assertEquals(4, list.getCount());
        assertEquals("lawyer", ((Word) list.getItemAtPosition(1)).getWord());
    }

    @Test
    public void addWordSavesItAtTheEndOnlyWhenBothFieldsAreFilled() {
        open(0);
        click(R.id.btnAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtTu)).setText("appeal");
        dialog.findViewById(R.id.btnThem).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtKiemtra).getVisibility());
        assertTrue(dialog.isShowing());
        // With only the word filled, the warning shows, the dialog stays open and the table keeps
        // its 13 words.
        assertEquals(13, Word.getAll().size());

        ((EditText) dialog.findViewById(R.id.txtNghia)).setText("kháng cáo");
        dialog.findViewById(R.id.btnThem).performClick();
        assertEquals("Đã thêm thành công vào cuối danh sách.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getCount());
        Word added = (Word) list.getItemAtPosition(5);
        // The new word gets id 14, after the 13 seeded ones, and appears last, at index 5 of six.
        assertEquals(14, added.getWordId());
        assertEquals("appeal", added.getWord());
        assertEquals("kháng cáo", added.getMean());
    }

    @Test
    public void homeGoesBack() {
        open(0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The home item finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() {
        // The expected digest shows lower-case hex and a byte of 0x01 written as 01, not 1.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ThemeDetailActivity.md5("abc"));
    }
}
