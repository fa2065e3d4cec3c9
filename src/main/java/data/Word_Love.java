/*
 * Wraps a Word read from the word_love table and passes its getters through, reusing Word's
 * package-private table helpers. Because inSert copies a Word under its own id, findById with a
 * word's id tells whether that word is saved, and delete removes the copy by the same id.
 */
package data;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved word: a copy of a word in the favourites table, under the word's own id.
 */
public class Word_Love {
    private final Word word;

    private Word_Love(Word word) {
        this.word = word;
    }

    public int getWordId() {
        return word.getWordId();
    }

    public String getWord() {
        return word.getWord();
    }

    public String getWordType() {
        return word.getWordType();
    }

    public String getSpell() {
        return word.getSpell();
    }

    public String getMean() {
        return word.getMean();
    }

    public String getEx() {
        return word.getEx();
    }

    @Override
    public String toString() {
        return word.toString();
    }

    public static List<Word_Love> getAll() {
        List<Word_Love> list = new ArrayList<>();
        for (Word w : Word.query("word_love", null)) {
            list.add(new Word_Love(w));
        }
        return list;
    }

    public static Word_Love findById(int id) {
        Word w = Word.find("word_love", id);
        // Null when the word is not saved; otherwise a fresh wrapper on each call.
        return w == null ? null : new Word_Love(w);
    }

    public static void inSert(Word word) {
        Word.insert("word_love", word);
    }

    public static void delete(Word_Love word_love) {
        Word.delete("word_love", word_love.getWordId());
    }
}
