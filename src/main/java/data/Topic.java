/*
 * Reads topic names from the topic table in id order, one Topic per row; getAll passes no filter,
 * and findTById returns null when no row has the id.
 */
package data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Topic {
    private final String topicName;

    private Topic(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    @Override
    public String toString() {
        return topicName;
    }

    public static List<Topic> getAll() {
        return query(null);
    }

    public static Topic findTById(int id) {
        List<Topic> list = query("id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Topic> query(String where, String... args) {
        List<Topic> list = new ArrayList<>();
        // The name is read by position, so it must stay the table's second column.
        try (Cursor c = Database.db.query("topic", null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new Topic(c.getString(1)));
            }
        }
        return list;
    }
}
