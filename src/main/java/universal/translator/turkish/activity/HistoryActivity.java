/*
 * Lists saved translations from TranslationDatabase in a vertical RecyclerView, or shows
 * txt_history instead when there is nothing to list. onCreate sets up the custom action bar, then
 * runs loadFavorites and loadNotFavorites in that order. Both read every row through
 * getAllTranslations, turn each row into a Translation, and append the matching ones to the shared
 * models list before binding a new HistoryAdapter. An AdMob banner is requested last.
 */
package universal.translator.turkish.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import universal.translator.turkish.R;
import universal.translator.turkish.history.HistoryAdapter;
import universal.translator.turkish.models.Translation;
import universal.translator.turkish.support.TranslationDatabase;

public class HistoryActivity extends AppCompatActivity {
     RecyclerView rc_history;
    private AdView mAdView;
     TextView txt_history;
    HistoryAdapter historyAdapter;
    TranslationDatabase translationDatabase;
    /**
     * Both loaders share this list and it is never cleared between them, so after onCreate it
     * holds the rows marked IsFav followed by the rows marked NotFav. Rows with any other status
     * are in neither group.
     */
    List<Translation> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        translationDatabase = new TranslationDatabase(this);
        rc_history = findViewById(R.id.rc_history);
        txt_history = findViewById(R.id.txt_history);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        View v = getSupportActionBar().getCustomView();
        TextView actionbarTitle = v.findViewById(R.id.txt_action);
        ImageView btnBack = v.findViewById(R.id.btn_back);
        actionbarTitle.setText("Tarix");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rc_history.setLayoutManager(linearLayoutManager);

        // Order matters here: loadNotFavorites runs second, rebinds the adapter over the
        // already-filled list, and sets the final visibility of the list and the empty text.
        loadFavorites();
        loadNotFavorites();

        // The banner request is built with default options once both lists are bound.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Opens its own cursor on all rows. An empty table shows the empty text straight away;
     * otherwise it copies columns 0 to 5 into one Translation per row and keeps only the
     * favorites.
     */
    private void loadFavorites() {
        Cursor cursor = translationDatabase.getAllTranslations();
        if (cursor.getCount() == 0){
            rc_history.setVisibility(View.GONE);
            txt_history.setVisibility(View.VISIBLE);
        }
        else {
            rc_history.setVisibility(View.VISIBLE);
            txt_history.setVisibility(View.GONE);
            while (cursor.moveToNext()) {
                Translation translation = new Translation();
                translation.setId(cursor.getString(0));
                translation.setFromLang(cursor.getString(1));
                translation.setFromText(cursor.getString(2));
                translation.setToLang(cursor.getString(3));
                translation.setToText(cursor.getString(4));
                translation.setStatus(cursor.getString(5));
                // Status is column 5 and is compared ignoring case, so "isfav" also counts. For
                // example, rows with statuses IsFav, NotFav, IsFav add two items here.
                if (cursor.getString(5).equalsIgnoreCase("IsFav")){
                    models.add(translation);
                }
            }
            // The cursor can have rows while none of them are favorites, so the list is hidden
            // again in that case. A non-empty list gets a fresh adapter over models.
            if (models.size() ==0){
                rc_history.setVisibility(View.GONE);
                txt_history.setVisibility(View.VISIBLE);
            }
            else {
                historyAdapter = new HistoryAdapter(models, HistoryActivity.this, txt_history);
                rc_history.setAdapter(historyAdapter);
                rc_history.setVisibility(View.VISIBLE);
                txt_history.setVisibility(View.GONE);
            }
        }
        cursor.close();

    }
    /**
     * Does the same pass as loadFavorites but keeps NotFav rows, appending them to models.
     * Example: two IsFav rows and three NotFav rows leave five items, and the adapter built here
     * over all five replaces the first one.
     */
    private void loadNotFavorites() {
        Cursor cursor = translationDatabase.getAllTranslations();
        if (cursor.getCount() == 0){
            rc_history.setVisibility(View.GONE);
            txt_history.setVisibility(View.VISIBLE);
        }
        else {
            rc_history.setVisibility(View.VISIBLE);
            txt_history.setVisibility(View.GONE);
            while (cursor.moveToNext()) {
                Translation translation = new Translation();
                translation.setId(cursor.getString(0));
                translation.setFromLang(cursor.getString(1));
                translation.setFromText(cursor.getString(2));
                translation.setToLang(cursor.getString(3));
                translation.setToText(cursor.getString(4));
                translation.setStatus(cursor.getString(5));
                if (cursor.getString(5).equalsIgnoreCase("NotFav")){
                    models.add(translation);
                }
            }
            // models also holds the favorites from the first pass, so the list is hidden here only
            // when neither pass kept a row.
            if (models.size() ==0){
                rc_history.setVisibility(View.GONE);
                txt_history.setVisibility(View.VISIBLE);
            }
            else {
                historyAdapter = new HistoryAdapter(models, HistoryActivity.this, txt_history);
                rc_history.setAdapter(historyAdapter);
                rc_history.setVisibility(View.VISIBLE);
                txt_history.setVisibility(View.GONE);
            }
        }
        cursor.close();

    }
}
