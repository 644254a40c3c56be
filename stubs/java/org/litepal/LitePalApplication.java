/*
 * Stand-in for LitePal (org.litepal 3.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use. Backed by android.database.sqlite:
 * one table per model class (its simple name), one column per storable field, an "id" key, values
 * always bound as parameters.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

/** An Application that makes itself the context the database is opened with. */
public class LitePalApplication extends Application {
    /** The application context (subclasses may set it to their getApplicationContext()). */
    protected static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("The application is not a LitePalApplication");
        }
        return context;
    }
}
