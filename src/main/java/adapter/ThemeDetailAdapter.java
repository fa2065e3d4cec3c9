package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import data.Word;

import java.util.List;

/**
 * The rows of a topic's word list: each shows the word and its meaning.
 */
public class ThemeDetailAdapter extends ArrayAdapter<Word> {
    public ThemeDetailAdapter(Context context, List<Word> words) {
        super(context, android.R.layout.simple_list_item_1, words);
    }
}
