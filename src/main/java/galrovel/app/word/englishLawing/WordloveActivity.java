package galrovel.app.word.englishLawing;

import android.app.Activity;
import android.os.Bundle;

import quocuong.app.word.englishLawing.R;

/**
 * Hosts WordloveFragment, which reads this activity's intent (extra "pos").
 */
public class WordloveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordlove);
    }
}
