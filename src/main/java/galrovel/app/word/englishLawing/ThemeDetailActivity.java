/*
 * Shows the words of one topic, picked by the caller's "id" extra, in a list and a detail panel
 * that take turns on the same screen. It also speaks words with TextToSpeech, deletes on long
 * press, adds words through a dialog and toggles a word's place in the Word_Love store. The static
 * wordList, the shared Common.tmpPos and the field tmpidw tie a list position to the word on the
 * panel. The back and next buttons move Common.tmpPos and reload that word by id. An AdMob banner
 * loads each time a word opens and falls back to a Facebook banner on failure, and an interstitial
 * can show during next presses.
 */
package galrovel.app.word.englishLawing;

import adapter.ThemeDetailAdapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import data.Topic;
import data.Word;
import data.Word_Love;

import helper.Common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quocuong.app.word.englishLawing.R;

public class ThemeDetailActivity extends Activity {
    TextView tvWords, tvTypes, tvSpells, tvMeans, tvExs, tvThemed, tvNamed;
    ListView lvWordd;
    ImageButton imgLike, imgSpeak, imgbackT, imgback, imgnext;
    TypedArray arrImg;
    AdView adView;
    /**
     * Position of the long-pressed row, kept so the dialog's yes handler can read it after the
     * long-press callback has returned.
     */
    static int tmpitemLV;
    Button btnAdd;
    /**
     * Static, so it outlives the activity instance. Every change replaces the whole list with a
     * new query, and every position used by the list, the panel and the arrows indexes into it.
     */
    static List<Word> wordList = new ArrayList<>();
    /**
     * Filled only in the add dialog, to find the last stored id.
     */
    static List<Word> listAll = new ArrayList<>();
    ThemeDetailAdapter adapter;
    /**
     * Tracks whether the panel's word is in the Word_Love store, and the like button reads it to
     * choose between insert and delete.
     */
    boolean isLove;
    /**
     * idTopic is the topic id used in every query. tmpidw is the store id of the word now on the
     * panel.
     */
    int idTopic, tmpidw;
    TextToSpeech txtToS;
    LinearLayout lnWord;
    private com.facebook.ads.AdView adViewfb;
    LinearLayout fbAds;
    private InterstitialAd mInterstitialAd;
    /**
     * Static count of next presses that drives the interstitial. It resets to zero on the sixth
     * press or on reaching the last word.
     */
    private static int demtu = 0;
    String android_id, deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        findView();
        arrImg = getResources().obtainTypedArray(R.array.img_word);
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The ANDROID_ID is hashed to 32 hex characters, upper-cased and only logged.
        deviceId = md5(android_id).toUpperCase();
        Log.i("device id=", deviceId);
        // The engine starts up asynchronously, and pitch, rate and US English are applied only if
        // start-up did not report ERROR.
        txtToS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    txtToS.setPitch(1f);
                    txtToS.setSpeechRate(0.8f);
                    txtToS.setLanguage(Locale.US);
                }
            }
        });
        Intent intent = getIntent();
        // The extra is taken as zero-based and turned into a one-based topic id, so a missing
        // extra yields topic 1.
        idTopic = intent.getIntExtra("id", 0) + 1;
        // Runs after idTopic is set, because the action bar title is looked up by that id.
        customActionBar();
        // The adapter gets this same list instance. Later edits build a new list and a new adapter
        // rather than change this one.
        wordList = Word.findByTopicId(idTopic);
        adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, wordList);
        lvWordd.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //khởi tạo quảng cáo facebook
        AudienceNetworkAds.initialize(this);
        // The Facebook banner is placed in its container now, but it is loaded only when the AdMob
        // banner fails.
        adViewfb = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        fbAds.addView(adViewfb);
        //khởi tạo quảng cáo google
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After each close a new interstitial is requested, so the isLoaded check in the next
        // handler can pass again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        lvWordd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel replaces the list in place, and imgbackT swaps them back.
                lnWord.setVisibility(View.VISIBLE);
                lvWordd.setVisibility(View.INVISIBLE);
                try {
                    // A NullPointerException from speaking is only printed, so the panel is still
                    // filled.
                    txtToS.speak(wordList.get(position).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    // Set before setHideOrShowView, which reads it to choose which arrows show.
                    Common.tmpPos = position;
                    tmpidw = wordList.get(position).getWordId();
                    tvWords.setText(wordList.get(position).getWord());
                    tvTypes.setText(wordList.get(position).getWordType());
                    tvSpells.setText(wordList.get(position).getSpell());
                    tvMeans.setText(wordList.get(position).getMean());
                    tvExs.setText(wordList.get(position).getEx());
                    // Brings isLove and the like icon in line with the store before the user can
                    // press like.
                    IsLove(tmpidw);
                    setHideOrShowView();

                    // The listener is set after the request. When the banner fails, the Facebook
                    // banner is loaded in its place, and its callbacks do nothing.
                    adView.loadAd(new AdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            adViewfb.loadAd();
                            adViewfb.setAdListener(new com.facebook.ads.AdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Any exception while filling the panel or requesting the ad is rethrown as an
                    // Error with this fixed message, whatever its cause.
                    throw new Error("Unable to create database");
                }
            }
        });
        lvWordd.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is re-read so the position and the name in the dialog match the store's
                // current order.
                wordList = Word.findByTopicId(idTopic);
                tmpitemLV = position;
                final Dialog dialog = new Dialog(ThemeDetailActivity.this);
                dialog.setContentView(R.layout.dialog_fragment);
                dialog.setTitle("Hỏi");
                TextView yes = (TextView) dialog.findViewById(R.id.yes);
                TextView no = (TextView) dialog.findViewById(R.id.no);
                TextView txtXoa = (TextView) dialog.findViewById(R.id.txtXoa);
                txtXoa.setText("Bạn có chắc chắn muốn xóa:" + wordList.get(tmpitemLV).getWord() + " ?");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The in-memory entry at tmpitemLV is still there after the delete, so the
                        // toast can read its word. The list and the adapter are rebuilt after
                        // that.
                        Word.delete(wordList.get(tmpitemLV));
                        Toast.makeText(ThemeDetailActivity.this, "Đã xóa:" + wordList.get(tmpitemLV).getWord() + " ra khỏi danh sách.", Toast.LENGTH_SHORT).show();
                        wordList = Word.findByTopicId(idTopic);
                        adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, wordList);
                        lvWordd.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the normal click handler does not
                // also open the panel.
                return true;
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_themtu();
            }
        });
        imgbackT.setOnClickListener(new MyEvent());
        imgSpeak.setOnClickListener(new MyEvent());
        imgLike.setOnClickListener(new MyEvent());
        imgback.setOnClickListener(new MyEvent());
        imgnext.setOnClickListener(new MyEvent());
    }

    /**
     * Both fields must be non-empty. Otherwise txtKiemtra is shown and the dialog stays open for
     * correction.
     */
    private void Dialog_themtu() {
        final Dialog dialogthem = new Dialog(this);
        dialogthem.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogthem.setCancelable(true);
        dialogthem.setContentView(R.layout.dialog_themtu);
        final TextView txtKiemtra = (TextView) dialogthem.findViewById(R.id.txtKiemtra);
        final EditText edTu = (EditText) dialogthem.findViewById(R.id.txtTu);
        final EditText edNghia = (EditText) dialogthem.findViewById(R.id.txtNghia);
        Button btn = (Button) dialogthem.findViewById(R.id.btnThem);
        edTu.requestFocus();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edTu.getText().length() != 0 && edNghia.getText().length() != 0) {
                    listAll = Word.getAll();
                    // The new id is one more than the id of the last word returned by getAll, so
                    // if that last word has id 120 the new one gets 121. This needs at least one
                    // stored word, because an empty result makes get(-1) throw.
                    int i = listAll.get(listAll.size() - 1).getWordId() + 1;
                    String tu = edTu.getText() + "";
                    String nghia = edNghia.getText() + "";
                    // Type, spell, example and the seventh field get fixed filler values. The word
                    // goes to the current topic, so it shows up after the re-query below.
                    Word.inSert(new Word(i, tu, " ", " ", nghia, " ", " ", idTopic));
                    Toast.makeText(ThemeDetailActivity.this, "Đã thêm thành công vào cuối danh sách.", Toast.LENGTH_LONG).show();
                    dialogthem.dismiss();
                    wordList = Word.findByTopicId(idTopic);
                    adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, wordList);
                    lvWordd.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    txtKiemtra.setVisibility(View.VISIBLE);
                }
            }
        });
        dialogthem.show();
    }

    /**
     * Each digest byte is masked to 0–255 and written as two lowercase hex digits, so byte -1
     * gives 255 and then "ff", and the 16 MD5 bytes give 32 characters. getBytes uses the
     * platform's default charset.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is not available, after the stack trace is printed.
        return "";
    }

    @Override
    protected void onPause() {
        // Stops any speech in progress when the screen loses focus. onResume then replaces the
        // engine.
        if (txtToS != null) {
            txtToS.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh engine is created on every resume, with the same settings as in onCreate, after
        // the previous one is shut down.
        txtToS.shutdown();
        txtToS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    txtToS.setPitch(1f);
                    txtToS.setSpeechRate(0.8f);
                    txtToS.setLanguage(Locale.US);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The Facebook banner and the speech engine are released with the activity.
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        // Releases the speech engine. onResume made a new one after any earlier shutdown, so this
        // one is still live.
        txtToS.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The action-bar home button acts like back. True is returned for every item, so the event
        // is consumed in all cases.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
        }
        return true;
    }

    /**
     * Puts a centred custom view showing the topic name in place of the title, and turns on the up
     * arrow that onMenuItemSelected handles.
     */
    private void customActionBar() {
        ActionBar actionBar = getActionBar();
        View mCustomView = getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        TextView txtTenTheme = (TextView) mCustomView.findViewById(R.id.txt_actionbar);
        txtTenTheme.setText(Topic.findTById(idTopic).getTopicName());
        actionBar.setCustomView(mCustomView, layoutParams);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#808000")));
    }

    /**
     * Each non-matching entry sets the state to unliked until a match sets liked and stops the
     * loop. With ids [3, 7] and id 7, entry 3 sets unliked and then 7 sets liked. With an empty
     * store the loop never runs, so isLove and the icon keep their previous values.
     */
    private void IsLove(int id) {
        try {
            List<Word_Love> list = Word_Love.getAll();
            for (Word_Love wordLove : list) {
                if (id == wordLove.getWordId()) {
                    isLove = true;
                    imgLike.setBackgroundResource(R.mipmap.like);
                    break;
                } else {
                    isLove = false;
                    imgLike.setBackgroundResource(R.mipmap.unlike);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void findView() {
        lvWordd = (ListView) findViewById(R.id.lvWordd);
        lnWord = (LinearLayout) findViewById(R.id.lnWord);
        imgbackT = (ImageButton) findViewById(R.id.imgbackTheme);
        imgback = (ImageButton) findViewById(R.id.imgback);
        imgnext = (ImageButton) findViewById(R.id.imgnext);
        imgSpeak = (ImageButton) findViewById(R.id.imgspeak);
        imgLike = (ImageButton) findViewById(R.id.imglike);
        tvWords = (TextView) findViewById(R.id.tvWordds);
        tvTypes = (TextView) findViewById(R.id.tvType);
        tvSpells = (TextView) findViewById(R.id.tvSpell);
        tvMeans = (TextView) findViewById(R.id.tvMeands);
        tvExs = (TextView) findViewById(R.id.tvEx);
        adView = (AdView) findViewById(R.id.adView);
        fbAds = (LinearLayout) findViewById(R.id.fb_ads);
        btnAdd = (Button) findViewById(R.id.btnAdd);
    }

    private void setHideOrShowView() {
        // The last position hides next and the first hides back. A one-word list matches the first
        // test, since 0 == size - 1, so the final check is needed to hide both arrows.
        if (Common.tmpPos == wordList.size() - 1) {
            imgnext.setVisibility(View.INVISIBLE);
            imgback.setVisibility(View.VISIBLE);
        } else if (Common.tmpPos == 0) {
            imgnext.setVisibility(View.VISIBLE);
            imgback.setVisibility(View.INVISIBLE);
        } else {
            imgnext.setVisibility(View.VISIBLE);
            imgback.setVisibility(View.VISIBLE);
        }
        if (wordList.size() == 1) {
            imgnext.setVisibility(View.INVISIBLE);
            imgback.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler class serves the five buttons and tells them apart by comparing the clicked view
     * with each field.
     */
    private class MyEvent implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == imgbackT) {
                lvWordd.setVisibility(View.VISIBLE);
                lnWord.setVisibility(View.INVISIBLE);
            } else if (v == imgback) {
                // The back arrow is hidden at position 0, so the decrement keeps the index valid.
                // The id comes from wordList, and each field is then re-read from the store by
                // that id.
                Common.tmpPos -= 1;
                tmpidw = wordList.get(Common.tmpPos).getWordId();
                try {
                    txtToS.speak(Word.findById(tmpidw).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                IsLove(tmpidw);
                tvWords.setText(Word.findById(tmpidw).getWord());
                tvTypes.setText(Word.findById(tmpidw).getWordType());
                tvSpells.setText(Word.findById(tmpidw).getSpell());
                tvMeans.setText(Word.findById(tmpidw).getMean());
                tvExs.setText(Word.findById(tmpidw).getEx());
                setHideOrShowView();
            } else if (v == imgnext) {
                // The next arrow is hidden at the last position, so the increment stays within
                // wordList.
                Common.tmpPos += 1;
                tmpidw = wordList.get(Common.tmpPos).getWordId();
                try {
                    txtToS.speak(Word.findById(tmpidw).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                IsLove(tmpidw);
                tvWords.setText(Word.findById(tmpidw).getWord());
                tvTypes.setText(Word.findById(tmpidw).getWordType());
                tvSpells.setText(Word.findById(tmpidw).getSpell());
                tvMeans.setText(Word.findById(tmpidw).getMean());
                tvExs.setText(Word.findById(tmpidw).getEx());
                demtu++;
                // A show is tried on the sixth press or on reaching the last word. demtu resets
                // either way, even if no ad is loaded yet. For example, reaching the last word on
                // the third press resets the count at 3.
                if (demtu == 6 || Common.tmpPos == wordList.size() - 1) {
                    demtu = 0;
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                setHideOrShowView();
            } else if (v == imgLike) {
                // Liking copies the stored word, with an empty seventh field, into Word_Love under
                // the same id. Unliking finds the Word_Love entry by that id, deletes it and names
                // it in the toast. isLove and the icon change before the store does.
                if (!isLove) {
                    imgLike.setBackgroundResource(R.mipmap.like);
                    isLove = true;
                    String word = Word.findById(tmpidw).getWord();
                    String type = Word.findById(tmpidw).getWordType();
                    String spell = Word.findById(tmpidw).getSpell();
                    String mean = Word.findById(tmpidw).getMean();
                    String ex = Word.findById(tmpidw).getEx();
                    int topicId = Word.findById(tmpidw).getTopicId();
                    Word word_love = new Word(tmpidw, word, type, spell, mean, ex, "", topicId);
                    Word_Love.inSert(word_love);
                    Toast.makeText(ThemeDetailActivity.this, "Đã thêm: " + word_love.getWord() + " vào danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                } else {
                    imgLike.setBackgroundResource(R.mipmap.unlike);
                    isLove = false;
                    Word_Love word_love = Word_Love.findById(tmpidw);
                    Word_Love.delete(word_love);
                    Toast.makeText(ThemeDetailActivity.this, "Đã xóa: " + word_love.getWord() + " ra khỏi danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                }
            } else if (v == imgSpeak) {
                try {
                    // Speaks the panel's word, read again from the store by tmpidw.
                    txtToS.speak(Word.findById(tmpidw).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
