/*
 * Launcher screen that lists every topic by name and starts ThemeDetailActivity for a tapped row,
 * or WordloveActivity from the favourites button. The topic list is queried in onCreate, so the
 * database must already be open.
 */
package galrovel.app.word.englishLawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import data.Topic;

import quocuong.app.word.englishLawing.R;

/**
 * The launcher: the list of topics, and the way to the saved words.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView lvTopic = (ListView) findViewById(R.id.lvTopic);
        lvTopic.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Topic.getAll()));
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra named id carries the row's list position, not a topic id; tapping the
                // first row sends 0.
                startActivity(new Intent(MainActivity.this, ThemeDetailActivity.class).putExtra("id", position));
            }
        });
        findViewById(R.id.btnLove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is added here, so WordloveActivity starts without pos.
                startActivity(new Intent(MainActivity.this, WordloveActivity.class));
            }
        });
    }
}
