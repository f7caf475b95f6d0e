package universal.translator.turkish;

import android.app.Application;

/**
 * The application object. getInstance() hands the running instance to classes without a context
 * of their own; adCounter counts translation requests for the every-third-request ad rule.
 */
public class AppController extends Application {

    public static int adCounter = 0;

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }
}
