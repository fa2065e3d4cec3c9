package galrovel.app.word.englishLawing;

import android.app.Application;

import data.Database;

/**
 * Opens the database once, before any screen reads it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Database.open(this);
    }
}
