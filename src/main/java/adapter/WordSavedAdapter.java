package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import data.Word_Love;

import java.util.List;

/**
 * The rows of the saved words: each shows the word and its meaning.
 */
public class WordSavedAdapter extends ArrayAdapter<Word_Love> {
    public WordSavedAdapter(Context context, List<Word_Love> words) {
        super(context, android.R.layout.simple_list_item_1, words);
    }
}
