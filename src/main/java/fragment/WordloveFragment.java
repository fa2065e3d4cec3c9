/*
 * Shows the saved word list and a single-word detail panel in one layout, switching between them
 * by visibility, and speaks words through a TextToSpeech engine. Views, the adapter and the word
 * list live in static fields so the static nested delete dialogs and setHideOrShowView can update
 * the screen after a deletion. Common.tmpItempos is the shared index of the word in the detail
 * panel; tapping a row, back, next and deletion all move it. After each deletion the list is
 * reloaded from Word_Love.getAll() and the views are rebound from it.
 */
package fragment;

import adapter.WordSavedAdapter;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import data.Word_Love;

import helper.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import galrovel.app.word.englishLawing.ThemeDetailActivity;

import quocuong.app.word.englishLawing.R;

public class WordloveFragment extends Fragment implements View.OnClickListener {
    /**
     * Static so the nested static dialog classes can reach these views without an instance; each
     * onCreateView overwrites them with the newly inflated views.
     */
    static ListView lvLove;
    static WordSavedAdapter adapter = null;

    static ImageButton imgbackTheme;
    static ImageButton imgback;
    static ImageButton imgnext;
    static ImageButton imgLike;
    static ImageButton imgSpeak;

    static TextView tvWord, tvType, tvSpell, tvMean, tvEx;

    static LinearLayout lnWord;
    /**
     * Word id of the word currently shown in the detail panel, set on each row tap, back and next.
     */
    int idtmp;
    TextToSpeech txtToS;
    String deviceId;


    private AdView adView;
    com.facebook.ads.AdView adViewfb3;
    LinearLayout fbAds3;


    /**
     * Copy of Word_Love.getAll() that Common.tmpItempos and tmpitemLV index into; it is reloaded
     * after each deletion and when returning to the list.
     */
    static List<Word_Love> word_loveList = new ArrayList<Word_Love>();

    String android_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The device id is the ANDROID_ID passed through ThemeDetailActivity.md5 and upper-cased;
        // in this class it is only logged.
        deviceId = ThemeDetailActivity.md5(android_id).toUpperCase();

        Log.i("device id=", deviceId);
        // The starting index comes from the intent extra "pos" and defaults to 0; onCreateView
        // uses it when the detail panel is opened directly.
        Common.tmpItempos = getActivity().getIntent().getIntExtra("pos", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called for this fragment.
        this.setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_wordlove, container, false);
        lvLove = (ListView) view.findViewById(R.id.lvSave);
        imgbackTheme = (ImageButton) view.findViewById(R.id.imgbackThemes);
        imgback = (ImageButton) view.findViewById(R.id.imgbacks);
        imgnext = (ImageButton) view.findViewById(R.id.imgnexts);
        imgLike = (ImageButton) view.findViewById(R.id.imglikes);
        imgSpeak = (ImageButton) view.findViewById(R.id.imgspeaks);
        lnWord = (LinearLayout) view.findViewById(R.id.lnWords);
        tvWord = (TextView) view.findViewById(R.id.tvWordss);
        tvType = (TextView) view.findViewById(R.id.tvTypes);
        tvSpell = (TextView) view.findViewById(R.id.tvSpells);
        tvMean = (TextView) view.findViewById(R.id.tvMeanss);
        tvEx = (TextView) view.findViewById(R.id.tvExs);

        adView = (AdView) view.findViewById(R.id.adView2);
        fbAds3 = (LinearLayout) view.findViewById(R.id.fb_ads3);

        // All five buttons share this fragment's onClick, which dispatches on the view id.
        imgbackTheme.setOnClickListener(this);
        imgnext.setOnClickListener(this);
        imgback.setOnClickListener(this);
        imgSpeak.setOnClickListener(this);
        imgLike.setOnClickListener(this);

        // On this screen the like button acts as a delete button and opens DialogDelFragment.
        imgLike.setBackgroundResource(R.mipmap.ic_delete);

        // When Common.notifi is 1 the detail panel opens first, showing the word at
        // Common.tmpItempos; that index must be below the list size for get to succeed.
        if (Common.notifi == 1) {
            lnWord.setVisibility(View.VISIBLE);
            lvLove.setVisibility(View.INVISIBLE);
            word_loveList = Word_Love.getAll();

            // Runs after the list is loaded because it compares Common.tmpItempos with
            // word_loveList.size() - 1.
            setHideOrShowView();

            if (word_loveList.size() != 0) {
                tvWord.setText(word_loveList.get(Common.tmpItempos).getWord());
                tvType.setText(word_loveList.get(Common.tmpItempos).getWordType());
                tvSpell.setText(word_loveList.get(Common.tmpItempos).getSpell());
                tvMean.setText(word_loveList.get(Common.tmpItempos).getMean());
                tvEx.setText(word_loveList.get(Common.tmpItempos).getEx());
            }
        }

        // The list is loaded again on every path, so the adapter below is bound to fresh data even
        // when the detail branch ran.
        word_loveList = Word_Love.getAll();

        if (word_loveList.size() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.list_empt), Toast.LENGTH_SHORT).show();
        }

        adapter = new WordSavedAdapter(getActivity(), word_loveList);
        lvLove.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Engine setup is asynchronous; pitch 1, speech rate 0.8 and US English are applied only
        // once onInit reports a status other than ERROR.
        txtToS = new TextToSpeech(getActivity().getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    txtToS.setPitch(1f);
                    txtToS.setSpeechRate(0.8f);
                    txtToS.setLanguage(Locale.US);
                }

            }
        });

        // A row tap swaps to the detail panel, speaks the word, makes that row the current index,
        // fills the five text views, updates back and next, then requests a Google banner.
        lvLove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                lnWord.setVisibility(View.VISIBLE);
                lvLove.setVisibility(View.INVISIBLE);

                /**Speak when item click**/
                try {
                    // A NullPointerException from speaking is printed and swallowed so the detail
                    // panel is still filled.
                    txtToS.speak(word_loveList.get(position).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                Common.tmpItempos = position;
                idtmp = word_loveList.get(position).getWordId();
                tvWord.setText(word_loveList.get(position).getWord());
                tvType.setText(word_loveList.get(position).getWordType());
                tvSpell.setText(word_loveList.get(position).getSpell());
                tvMean.setText(word_loveList.get(position).getMean());
                tvEx.setText(word_loveList.get(position).getEx());
                setHideOrShowView();

                // Each tap sends a new ad request and replaces the listener, so only the newest
                // listener reacts to a failure.
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // If the Google banner fails to load, a Facebook banner is added into
                        // fbAds3 instead, in place of the one an earlier click added. onDestroy
                        // releases the last.
                        if (adViewfb3 != null) {
                            fbAds3.removeView(adViewfb3);
                            adViewfb3.destroy();
                        }
                        adViewfb3 = new com.facebook.ads.AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                        fbAds3.addView(adViewfb3);
                        adViewfb3.loadAd();

                    }
                });

            }
        });

        // The row position goes into the static tmpitemLV before the dialog opens, because
        // DialogDelItemLVFragment reads it for both its message and the deletion; returning true
        // consumes the press so no tap follows.
        lvLove.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                tmpitemLV = position;
                FragmentManager fragmentManager = getFragmentManager();
                DialogDelItemLVFragment dialogDelItemLV = new DialogDelItemLVFragment();
                dialogDelItemLV.show(fragmentManager, "Delete Item");
                return true;
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current utterance stops here; the engine itself is replaced in onResume and
        // released in onDestroy.
        if (txtToS != null) {
            txtToS.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the last Facebook banner added by the ad fallback and shuts down the speech
        // engine.
        if (adViewfb3 != null) {
            adViewfb3.destroy();
        }
        txtToS.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh engine is created on every resume, after the previous one is shut down. onPause
        // only stops speech.
        txtToS.shutdown();
        txtToS = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the items of R.menu.mymenu to the host's options menu.
        inflater.inflate(R.menu.mymenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.imgbackThemes): {
                // Returning to the list reloads the words and builds a new adapter, so deletions
                // made from the detail panel show up.
                lvLove.setVisibility(View.VISIBLE);
                lnWord.setVisibility(View.INVISIBLE);
                word_loveList = Word_Love.getAll();
                adapter = new WordSavedAdapter(getActivity(), word_loveList);
                lvLove.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                break;
            }

            case (R.id.imgbacks): {
                // Back decrements before reading; setHideOrShowView hides back at index 0, which
                // keeps the index from going below 0. With 5 words at index 2, back moves to index
                // 1 and both buttons stay visible.
                Common.tmpItempos--;
                try {
                    txtToS.speak(word_loveList.get(Common.tmpItempos).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                idtmp = word_loveList.get(Common.tmpItempos).getWordId();
                tvWord.setText(word_loveList.get(Common.tmpItempos).getWord());
                tvType.setText(word_loveList.get(Common.tmpItempos).getWordType());
                tvSpell.setText(word_loveList.get(Common.tmpItempos).getSpell());
                tvMean.setText(word_loveList.get(Common.tmpItempos).getMean());
                tvEx.setText(word_loveList.get(Common.tmpItempos).getEx());

                setHideOrShowView();
                break;
            }

            case (R.id.imglikes): {
                // Deletes the word in the detail panel; DialogDelFragment acts on
                // Common.tmpItempos.
                FragmentManager fragmentManager = getFragmentManager();
                DialogDelFragment dialogDel = new DialogDelFragment();
                dialogDel.show(fragmentManager, "Sample");

                break;
            }

            case (R.id.imgnexts): {
                // Next hides itself at the last index, keeping this increment within the list.
                // With 5 words at index 3, next moves to 4 and setHideOrShowView hides next.
                Common.tmpItempos++;
                try {
                    txtToS.speak(word_loveList.get(Common.tmpItempos).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                idtmp = word_loveList.get(Common.tmpItempos).getWordId();
                tvWord.setText(word_loveList.get(Common.tmpItempos).getWord());
                tvType.setText(word_loveList.get(Common.tmpItempos).getWordType());
                tvSpell.setText(word_loveList.get(Common.tmpItempos).getSpell());
                tvMean.setText(word_loveList.get(Common.tmpItempos).getMean());
                tvEx.setText(word_loveList.get(Common.tmpItempos).getEx());
                setHideOrShowView();
                break;
            }

            case (R.id.imgspeaks): {
                try {
                    // Repeats the current word; QUEUE_FLUSH drops any utterance still playing.
                    txtToS.speak(word_loveList.get(Common.tmpItempos).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Confirmation dialog for a long-pressed list row; the row is identified by the static
     * tmpitemLV rather than by arguments.
     */
    public static class DialogDelItemLVFragment extends DialogFragment {
        public DialogDelItemLVFragment() {
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_fragment, container, false);
            getDialog().setTitle("Hỏi");
            TextView tvYes = (TextView) view.findViewById(R.id.yes);
            TextView tvNo = (TextView) view.findViewById(R.id.no);
            TextView tvXoa = (TextView) view.findViewById(R.id.txtXoa);

            tvXoa.setText("Bạn có chắc chắn muốn xóa:" + word_loveList.get(tmpitemLV).getWord() + " ?");
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogDelItemLVFragment.this.dismiss();
                    // The toast reads the word from the list before it is reloaded, so the same
                    // index still names the deleted entry.
                    Word_Love.delete(word_loveList.get(tmpitemLV));
                    Toast.makeText(getActivity(), "Đã xóa:" + word_loveList.get(tmpitemLV).getWord() + " ra khỏi danh sách.",
                            Toast.LENGTH_SHORT).show();
                    // After deletion the list is reloaded and rebound with a new adapter, so the
                    // removed row disappears.
                    word_loveList = Word_Love.getAll();
                    adapter = new WordSavedAdapter(getActivity(), word_loveList);
                    lvLove.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            });

            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogDelItemLVFragment.this.dismiss();
                }
            });

            return view;
        }
    }

    /**
     * Confirmation dialog for deleting the word in the detail panel; after deletion it shows a
     * neighbouring word at a valid index.
     */
    public static class DialogDelFragment extends DialogFragment {
        public DialogDelFragment() {
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_fragment, container, false);
            getDialog().setTitle("Hỏi");
            TextView tvYes = (TextView) view.findViewById(R.id.yes);
            TextView tvNo = (TextView) view.findViewById(R.id.no);
            TextView tvXoa = (TextView) view.findViewById(R.id.txtXoa);
            tvXoa.setText("Bạn có chắc chắn muốn xóa:" + word_loveList.get(Common.tmpItempos).getWord() + " ?");
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion comes first, and the toast still uses the old list entry at
                    // Common.tmpItempos, which holds the deleted word.
                    Word_Love.delete(word_loveList.get(Common.tmpItempos));
                    DialogDelFragment.this.dismiss();
                    Toast.makeText(getActivity(), "Đã xóa: " + word_loveList.get(Common.tmpItempos).getWord() + " ra khỏi danh sách",
                            Toast.LENGTH_SHORT).show();
                    word_loveList = Word_Love.getAll();

                    // This runs before the index is adjusted. With 5 words, deleting index 4
                    // leaves 4 words; index 4 is neither 3 nor 0, so both buttons are shown, and
                    // the branch below then hides next.
                    setHideOrShowView();
                    // With nothing left, both the detail panel and the list are hidden and the
                    // empty-list message is shown.
                    if (Word_Love.getAll().size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.list_empt), Toast.LENGTH_SHORT).show();
                        lnWord.setVisibility(View.INVISIBLE);
                        lvLove.setVisibility(View.INVISIBLE);
                    } else {
                        // If the deleted word was the last one, the index now equals the size: the
                        // previous word is shown, next is hidden and the index drops by one. For
                        // example, 4 words remain and index 4 becomes 3.
                        if (Common.tmpItempos >= word_loveList.size()) {
                            imgnext.setVisibility(View.INVISIBLE);

                            tvWord.setText(word_loveList.get(Common.tmpItempos - 1).getWord());
                            tvType.setText(word_loveList.get(Common.tmpItempos - 1).getWordType());
                            tvSpell.setText(word_loveList.get(Common.tmpItempos - 1).getSpell());
                            tvMean.setText(word_loveList.get(Common.tmpItempos - 1).getMean());
                            tvEx.setText(word_loveList.get(Common.tmpItempos - 1).getEx());
                            Common.tmpItempos--;
                        } else {
                            // Otherwise the following word has slid into the same index: deleting
                            // index 1 of 5 shows the former index 2 at index 1.
                            tvWord.setText(word_loveList.get(Common.tmpItempos).getWord());
                            tvType.setText(word_loveList.get(Common.tmpItempos).getWordType());
                            tvSpell.setText(word_loveList.get(Common.tmpItempos).getSpell());
                            tvMean.setText(word_loveList.get(Common.tmpItempos).getMean());
                            tvEx.setText(word_loveList.get(Common.tmpItempos).getEx());
                        }
                    }
                }
            });

            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogDelFragment.this.dismiss();
                }
            });
            return view;
        }
    }

    /**
     * Shows or hides the back and next buttons for the current index. For example, with 5 words,
     * index 4 hides next, index 0 hides back, and indexes 1 to 3 show both. With one stored word
     * or none, both buttons are hidden.
     */
    private static void setHideOrShowView() {
        // The count comes from a fresh Word_Love.getAll() call, while the index checks below
        // compare against word_loveList.
        if (Word_Love.getAll().size() <= 1) {
            imgnext.setVisibility(View.INVISIBLE);
            imgback.setVisibility(View.INVISIBLE);
        } else {
            if (Common.tmpItempos == word_loveList.size() - 1) {
                imgnext.setVisibility(View.INVISIBLE);
                imgback.setVisibility(View.VISIBLE);
            } else {
                if (Common.tmpItempos == 0) {
                    imgnext.setVisibility(View.VISIBLE);
                    imgback.setVisibility(View.INVISIBLE);
                } else {
                    imgnext.setVisibility(View.VISIBLE);
                    imgback.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Position of the long-pressed row, written by the long-click listener and read by
     * DialogDelItemLVFragment.
     */
    static int tmpitemLV;
}
