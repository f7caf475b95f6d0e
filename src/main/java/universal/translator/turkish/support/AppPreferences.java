/*
 * Opens the private SharedPreferences file named ApplicationPreference from the context
 * AppController.getInstance() returns. It stores the handle in a static field that each new
 * instance replaces.
 */
package universal.translator.turkish.support;

import android.content.Context;
import android.content.SharedPreferences;

import universal.translator.turkish.AppController;

public class AppPreferences {

    private static SharedPreferences sharedPreferences;
    private Context context;

    public AppPreferences() {
        context = AppController.getInstance();
        sharedPreferences = context.getSharedPreferences("ApplicationPreference", Context.MODE_PRIVATE);
        sharedPreferences.edit();
    }

}
