/*
 * Maps rows of a word table to immutable Word objects and writes them back. The package-private
 * query, find, insert and delete take the table name, so the same column mapping also serves the
 * favourites table through Word_Love, while the public statics fix the table to word. Every read
 * goes through query, which sorts by id.
 */
package data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A word of a topic. The favourites table holds copies of words under the same ids.
 */
public class Word {
    private final int wordId, topicId;
    private final String word, wordType, spell, mean, ex, img;

    public Word(int wordId, String word, String wordType, String spell, String mean, String ex, String img,
                int topicId) {
        this.wordId = wordId;
        this.word = word;
        this.wordType = wordType;
        this.spell = spell;
        this.mean = mean;
        this.ex = ex;
        this.img = img;
        this.topicId = topicId;
    }

    public int getWordId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }

    public String getWordType() {
        return wordType;
    }

    public String getSpell() {
        return spell;
    }

    public String getMean() {
        return mean;
    }

    public String getEx() {
        return ex;
    }

    public int getTopicId() {
        return topicId;
    }

    /** The list row: the word and its meaning. */
    @Override
    public String toString() {
        return word + " - " + mean;
    }

    public static List<Word> getAll() {
        // With no where clause the varargs array is empty and every row comes back.
        return query("word", null);
    }

    public static List<Word> findByTopicId(int topicId) {
        return query("word", "topic_id = ?", String.valueOf(topicId));
    }

    public static Word findById(int id) {
        return find("word", id);
    }

    public static void inSert(Word word) {
        insert("word", word);
    }

    public static void delete(Word word) {
        delete("word", word.getWordId());
    }

    /** Rows of the table in id order. */
    static List<Word> query(String table, String where, String... args) {
        List<Word> list = new ArrayList<>();
        // Columns are read by index in the order id, word, type, spell, mean, ex, img, topic_id;
        // both tables must keep that order, or fields land in the wrong places.
        try (Cursor c = Database.db.query(table, null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new Word(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getInt(7)));
            }
        }
        return list;
    }

    static Word find(String table, int id) {
        // Returns the first match or null; the id is passed as a text argument, so id 3 becomes
        // "3".
        List<Word> list = query(table, "id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    static void insert(String table, Word word) {
        ContentValues values = new ContentValues();
        // The id is written explicitly, so a copy keeps the source word's id and can later be
        // found or deleted under it.
        values.put("id", word.wordId);
        values.put("word", word.word);
        values.put("type", word.wordType);
        values.put("spell", word.spell);
        values.put("mean", word.mean);
        values.put("ex", word.ex);
        values.put("img", word.img);
        values.put("topic_id", word.topicId);
        Database.db.insert(table, null, values);
    }

    static void delete(String table, int id) {
        // Deleting an id that no row has changes nothing.
        Database.db.delete(table, "id = ?", new String[]{String.valueOf(id)});
    }
}
