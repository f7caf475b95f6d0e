/*
 * Lets the user pick one language from a list read out of the languagelist.json asset and hands
 * the choice back to the calling activity. onCreate wires the back button and sets the title from
 * the "lang" extra. Then initViews parses the JSON, sorts the entries by name, binds them to a
 * LanguageAdapter and connects the search box to the adapter's filter. Tapping a row returns
 * RESULT_OK with the language name and code as extras and closes the screen with a fade.
 */
package universal.translator.turkish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import universal.translator.turkish.R;
import universal.translator.turkish.history.LanguageAdapter;
import universal.translator.turkish.models.LanguageModel;
import universal.translator.turkish.support.AppPreferences;
import universal.translator.turkish.support.KeyboardUtils;

public class LanguageActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private EditText searchField;
    private LanguageAdapter languageAdapter;
    /**
     * Filled once in initViews in file order, then sorted by name before the adapter receives it.
     */
    private List<LanguageModel> languages;
    private String selectedLangName;
    private String selectedLangCode;

    TextView titleView;
    ImageView backButton;


    private void initViews() {
        recyclerView = findViewById(R.id.fsrLanguages);
        searchField = findViewById(R.id.edt_search);

        languages = new ArrayList<>();
        new AppPreferences();


        try {
            // The asset must hold an object with a languagelist array, and each entry in it must
            // carry language and languagecode strings.
            final JSONObject jsonObject = new JSONObject(readLanguageJson());
            JSONArray jsonArray = jsonObject.getJSONArray("languagelist");
            // A missing key or a malformed entry throws JSONException, which is caught outside the
            // loop. Entries already read are kept and the rest are dropped, and the shorter list
            // is still sorted and shown.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject languageJsonObject = jsonArray.getJSONObject(i);
                String language = languageJsonObject.getString("language");
                String languagecode = languageJsonObject.getString("languagecode");
                languages.add(new LanguageModel(language, languagecode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(LanguageActivity.this.getBaseContext()));

        // Sorting happens before the adapter is built, so row positions and getItem refer to the
        // sorted order.
        Collections.sort(languages, new LanguageNameComparator());
        languageAdapter = new LanguageAdapter(languages);
        recyclerView.setAdapter(languageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Both branches pass the raw, untrimmed text to the adapter's filter, so clearing
                // the box or typing only spaces also filters with that text.
                if (s.toString().trim().length() > 0) {
                    languageAdapter.getFilter().filter(s.toString());
                } else if (s.toString().trim().length() == 0) {
                    languageAdapter.getFilter().filter(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
        // The tapped entry is read back from the adapter by position. Its name and code become the
        // result extras selectedLang and selectedLangCode, and the keyboard is hidden before the
        // activity finishes.
        languageAdapter.setOnItemClickListener((view, position) -> {
            LanguageModel currentLang = languageAdapter.getItem(position);
            selectedLangName = currentLang.getName();
            selectedLangCode = currentLang.getCode();

            Log.d("LanguageActivity", "initViews: " + selectedLangName);
            if (selectedLangName != null) {
                KeyboardUtils.hideKeyboard(LanguageActivity.this);
                Intent intent = new Intent();
                intent.putExtra("selectedLang", selectedLangName);
                intent.putExtra("selectedLangCode", selectedLangCode);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Toast.makeText(LanguageActivity.this, "Please select Lang", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On an
     * IOException it prints the stack trace and returns null.
     */
    public String readLanguageJson() {
        String json = null;
        try {
            InputStream is = LanguageActivity.this.getAssets().open("languagelist.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        KeyboardUtils.hideKeyboard(this);
        titleView = findViewById(R.id.txt_title);
        backButton= findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title text is the same for both the from mode and the to mode; only the log line
        // differs.
        if (getIntent()!=null){
            String lang= getIntent().getStringExtra("lang");

            if (lang.equalsIgnoreCase("from")){
                Log.d("LanguageActivity", "onCreate: from");
                titleView.setText("Tilni tanlang...");
            }
            else if (lang.equalsIgnoreCase("to")){
                Log.d("LanguageActivity", "onCreate: to");

                titleView.setText("Tilni tanlang...");
            }
        }
        initViews();
    }

    /**
     * Orders LanguageModel entries by name with String.compareTo, which is case-sensitive: "Zulu"
     * sorts before "afrikaans" because 'Z' (90) is below 'a' (97). Any other object counts as an
     * empty name and so sorts first.
     */
    public class LanguageNameComparator implements Comparator<Object> {
        @Override
        public int compare(Object first, Object second) {
            String firstName = first instanceof LanguageModel ? ((LanguageModel) first).getName() : "";
            String secondName = second instanceof LanguageModel ? ((LanguageModel) second).getName() : "";
            return firstName.compareTo(secondName);
        }
    }
}
