/*
 * Shows the camera screen with a custom action bar: the action_bar layout replaces the default bar
 * contents, its title is set to "Kamera", and its back image closes the activity.
 */
package universal.translator.turkish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import universal.translator.turkish.R;

public class CameraActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Passing only DISPLAY_SHOW_CUSTOM as the whole option set turns off the default title and
        // home views, so the custom layout inflated below is what the bar shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        View v = getSupportActionBar().getCustomView();
        TextView actionbarTitle = v.findViewById(R.id.txt_action);
        ImageView btnBack = v.findViewById(R.id.btn_back);
        actionbarTitle.setText("Kamera");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
