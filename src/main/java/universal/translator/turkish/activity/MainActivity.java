/*
 * Drives the translator's main screen: text typed, spoken or read from a photo goes into the input
 * box, and translateInput sends it with the current language codes to TranslationRequest, whose
 * callback fills the output box and records new pairs in TranslationDatabase. The shared state is
 * the language pair: names are used for display, history and same-language checks, and codes for
 * the request, the speech recognizer and the two TextToSpeech engines. Swapping, the picker
 * results and the default loader each rewrite parts of that pair. Camera, gallery, speech and
 * language pickers are started with startActivityForResult and all come back through
 * onActivityResult, routed by request code. Translations pass through a counter shared in
 * AppController, so some of them wait until an interstitial ad closes.
 */
package universal.translator.turkish.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import universal.translator.turkish.AppController;
import universal.translator.turkish.R;
import universal.translator.turkish.TranslationRequest;
import universal.translator.turkish.api.RetrofitClient;
import universal.translator.turkish.support.AppPreferences;
import universal.translator.turkish.support.AppRateDialogFragment;
import universal.translator.turkish.support.KeyboardUtils;
import universal.translator.turkish.support.TranslationDatabase;

// Main screen shown by the app, from which all translation is performed by the user
public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener
{

	/**
	 * Request codes that onActivityResult switches on; each started activity uses its own value
	 * (1, 2, 100, 201, 202), so a result cannot be routed to the wrong case.
	 */
	private final static int RESULT_SPEECH = 100;
	private final static int RESULT_IMAGE = 1;
	private final static int RESULT_CAMERA = 2;
	private final static int RESULT_FROM_LANG = 201;
	private final static int RESULT_TO_LANG = 202;

	/**
	 * Created anew on each recognizeImageText call and dismissed by the recognition success path,
	 * the failure listener, or the OK button of the nothing-found dialog.
	 */
	ProgressDialog imageProgress;

	//code of to and from language
	private String toLanguageCode = "";
	private String fromLanguageCode = "";

	/**
	 * Display names of the pair, kept alongside the codes. Names drive labels, history rows and
	 * the same-language checks, while codes go to the translation request, the recognizer and the
	 * speech locales.
	 */
	private String toLanguage = "";
	private String fromLanguage = "";
	/**
	 * Name currently shown on the source label; swapLanguages branches on it and the speak buttons
	 * pass it to speakText.
	 */
	private String currentLanguage = "";
	private FirebaseAnalytics analytics;

	//Language Layout
	private LinearLayout fromLanguageLayout;
	private LinearLayout toLanguageLayout;
	private TextView fromLanguageLabel;
	private EditText inputEditText;  // edit text box for inputting from lanuage

	private TextView toLanguageLabel;
	private TextView outputText;  // textview for outputting to language
	private TextView fromLanguageName, toLanguageName;

	//Image View
	private ImageView translateButton;
	private ImageView speakFromButton;
	private ImageView speakToButton;
	private ImageView micButton;
	private ImageView swapButton;
	private ImageView clearButton;
	private ImageView shareButton;
	private ImageView copyButton;

	//Text to Speech
	TextToSpeech toLanguageTts, fromLanguageTts;

	//for progress messages
	ProgressDialog translationProgress;

	/**
	 * Written in the translation success callback before saveTranslation reads it, so the saved
	 * row carries the text that was just shown.
	 */
	String lastTranslation = ""; // for storing the translation so it can be saved to history

	// datastore for saving translation history
	TranslationDatabase historyStore;

	//ads declare
	private AdView bannerAd;
	private InterstitialAd interstitialAd;
	/**
	 * Created in initViews and disposed in onPause if it is not already disposed.
	 */
	private CompositeDisposable activeRequest;

	//for selected Images
	private Bitmap selectedBitmap;

	/**
	 * Set from the gallery result, then decoded through MediaStore into selectedBitmap.
	 */
	Uri selectedImageUri;

	/**
	 * A language equal to fromLanguage picks the source voice, anything else the target
	 * voice. Null or empty text only shows a toast.
	 */
	private void speakText(String language, String text)
	{
		// Both null and "" end here with a toast, so neither engine is asked to speak empty text.
		if(text==null||"".equals(text)){
			Toast.makeText(this,getResources().getText(R.string.empty),Toast.LENGTH_SHORT).show();
		}else if (language.equals(fromLanguage))
		{
			if (!fromLanguageTts.isSpeaking() || !toLanguageTts.isSpeaking())
			{
				// QUEUE_FLUSH drops whatever this engine still had queued and starts the new text
				// at once.
				fromLanguageTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
		else
		{
			if (!fromLanguageTts.isSpeaking() || !toLanguageTts.isSpeaking())
			{
				toLanguageTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}

	private void rateApp(){
		// Tries the store app first; if no activity can handle that intent, the catch opens the
		// same package page in a browser instead.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

		try
		{
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
		}
	}

	// to start voice input
	private void startVoiceInput()
	{
		// Only a null active network is treated as offline here; isNetworkAvailable also requires
		// the network to report connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null)
		{
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(
					getResources().getString(R.string.internet_error))
										 .setPositiveButton("OK", null).show();
		}
		else
		{
			Intent sttIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			// The recognizer is told the source language code, so speech is matched to the
			// language the user is translating from; the transcript comes back under
			// RESULT_SPEECH.
			sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromLanguageCode);
			sttIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");

			startActivityForResult(sttIntent, RESULT_SPEECH);
		}
	}

	private void swapLanguages()
	{
		String tempLanguage;

		// The branch is chosen by comparing the label's language with fromLanguage; the first
		// branch exchanges both the names and the codes and rewrites labels, hint and both name
		// views.
		if (currentLanguage.equals(fromLanguage))
		{
			fromLanguageLabel.setText(currentLanguage= toLanguage);
			inputEditText.setHint("Bu yerga "+toLanguage+" tilida yozing/gapiring.");
			toLanguageLabel.setText(fromLanguage);
			outputText.setText("");

			// The three-step exchange through tempLanguage is needed because assigning
			// fromLanguageCode first would otherwise lose its old value; for codes A and B the
			// result is from=B, to=A.
			tempLanguage = fromLanguageCode;
			fromLanguageCode = toLanguageCode;
			toLanguageCode = tempLanguage;

			tempLanguage = fromLanguage;

			fromLanguageName.setText(fromLanguage = toLanguage);
			toLanguage = tempLanguage;
			toLanguageName.setText(toLanguage);
			// Each swap or pick resets the speech engines' locales from the codes.
			fromLanguageTts.setLanguage(new Locale(fromLanguageCode));
			toLanguageTts.setLanguage(new Locale(toLanguageCode));
		}
		else
		{

			fromLanguageLabel.setText(currentLanguage= fromLanguage);
			inputEditText.setHint("Type/Speak "+fromLanguage+" here");
			toLanguageLabel.setText(toLanguage);
			outputText.setText("");

			tempLanguage = fromLanguageCode;
			fromLanguageCode = toLanguageCode;
			toLanguageCode = tempLanguage;

			fromLanguageName.setText(fromLanguage);
			toLanguageName.setText(toLanguage);
			fromLanguageTts.setLanguage(new Locale(fromLanguageCode));
			toLanguageTts.setLanguage(new Locale(toLanguageCode));
		}

		inputEditText.setText("");            // clear textbox
		// Focus is switched off so the keyboard does not pop up right after a swap; the touch
		// listener in initViews turns touch focus back on.
		inputEditText.setFocusable(false);    // disable keyboard when editbox clicked

	}

	/*code for image to text */
	private void requestCameraPermissions()
	{
		// Asks for camera and storage permissions through Dexter; a rationale prompt simply
		// continues the request, and a Dexter error only shows a toast. The caller shows the image
		// source dialog straight after this call without waiting for the answer.
		Dexter.withActivity(this)
				.withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
				.withListener(new MultiplePermissionsListener() {
					@Override
					public void onPermissionsChecked(MultiplePermissionsReport report) {
						if (report.areAllPermissionsGranted()) {
						}
						// check for permanent denial of any permission
						if (report.isAnyPermissionPermanentlyDenied()) {
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
						token.continuePermissionRequest();
					}
				}).
				withErrorListener(new PermissionRequestErrorListener()
				{
					@Override
					public void onError(DexterError error)
					{
						Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
					}
				}).onSameThread().check();
	}

	// runs text recognition on the selected bitmap and appends the found words to the input box
	private void recognizeImageText()
	{

			// The dialog is shown non-cancelable before the asynchronous recognition starts, so
			// the user cannot act until one of the result paths dismisses it.
			imageProgress = new ProgressDialog(this);
			imageProgress.setMessage("Iltimos, biroz kuting...");
			imageProgress.setCancelable(false);
			imageProgress.setIndeterminate(true);
			imageProgress.show();

		FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(selectedBitmap);

		// Recognition runs on the device and returns a Task; the success and failure listeners
		// below are its only outcomes handled here.
		Task<FirebaseVisionText> result = FirebaseVision.getInstance().getOnDeviceTextRecognizer().processImage(image);
		result.addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>()
		{

			@Override
			public void onSuccess(FirebaseVisionText firebaseVisionText)
			{
				showTextRecognitionResult(firebaseVisionText);
			}
		});
		result.addOnFailureListener(new OnFailureListener()
		{
			@Override
			public void onFailure(Exception exception)
			{
				exception.printStackTrace();
                // Checked first so that a dialog already dismissed is not dismissed again.
                if(imageProgress.isShowing()){
                    imageProgress.dismiss();
                }
			}
		});

	}

	@SuppressLint("WrongConstant")
	public boolean copyToClipboard(Context context, String text) {
		try {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData
					.newPlainText("copy", text);
			clipboard.setPrimaryClip(clip);
			return true;

		} catch (Exception e) {
			return false;
		}

	}
private void showTextRecognitionResult(FirebaseVisionText firebaseVisionText)
{

		List<FirebaseVisionText.TextBlock> blocks = firebaseVisionText.getTextBlocks();
		// With no text blocks the nothing-found dialog is shown and the progress dialog stays up
		// until its OK button is pressed.
		if (blocks.size()==0)
		{
			new AlertDialog.Builder(MainActivity.this).setTitle(getResources().getString(R.string.app_name)).setMessage(
					getResources().getString(R.string.error_not_found))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
                            if(imageProgress.isShowing()){
                                imageProgress.dismiss();
                            }
						}
					}).show();
			return;
		}



		// Walks blocks, then lines, then elements, appending each word plus a space to what is
		// already in the box rather than replacing it; elements "Merhaba" and "dunya" add "Merhaba
		// dunya " to the end.
		for (FirebaseVisionText.TextBlock block : blocks)
		{

			for (FirebaseVisionText.Line line : block.getLines())
			{
				for (FirebaseVisionText.Element element : line.getElements())
				{
					inputEditText.append(element.getText() + " ");
				}
			}
		}
	  if(imageProgress.isShowing()){
          imageProgress.dismiss();
      }



	}



	/**
	 * Any name not equal to fromLanguage, including an empty one, maps to fromLanguage; the
	 * speak-target button uses this to pick the output voice.
	 */
	private String getOppositeLanguage(String selectedLanguage)
	{
		if (selectedLanguage.equals(fromLanguage))
		{
			return toLanguage;
		}
		else
		{
			return fromLanguage;
		}

	}

	/**
	 * Reads the default pair from string resources; must run after initViews because it writes to
	 * the label and name views, and before initTextToSpeech so the engines find codes already set.
	 */
	private void loadDefaultLanguages()
	{
		// default language pair from the string resources
		toLanguage = getString(R.string.FIRSTLANGR);
		fromLanguage = getString(R.string.FIRSTLANG);
		toLanguageCode = getString(R.string.FIRSTLANGCODER);
		fromLanguageCode = getString(R.string.FIRSTLANGCODE);

		fromLanguageLabel.setText(currentLanguage = fromLanguage);
		toLanguageLabel.setText(toLanguage);
		fromLanguageName.setText(fromLanguage);
		inputEditText.setHint("Bu yerga "+fromLanguage+" tilida yozing/gapiring. ");
	}

	private void initTextToSpeech()
	{
		// Each engine reads its code field when its init callback fires, not when it is built, so
		// a code changed between construction and init completion is the one applied.
		fromLanguageTts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
		{
			@Override
			public void onInit(int status)
			{
				if (status == TextToSpeech.SUCCESS)
				{
					fromLanguageTts.setLanguage(new Locale(fromLanguageCode));
				}
				else
				{
					Log.e("error", "Initialization Failed!");
				}
			}
		});

		toLanguageTts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
		{
			@Override
			public void onInit(int status)
			{
				if (status == TextToSpeech.SUCCESS)
				{
					toLanguageTts.setLanguage(new Locale(toLanguageCode));
				}
				else
				{
					Log.e("error", "Initilization Failed!");
				}
			}
		});
	}



	@Override
	protected void onPause()
	{
		super.onPause();
		// The translation progress dialog is dismissed on pause so it does not remain shown when
		// the screen comes back.
		translationProgress.dismiss();
		if (activeRequest != null && !activeRequest.isDisposed())
		{
			activeRequest.dispose();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Both engines are shut down to release the speech service before the activity goes away.
		fromLanguageTts.shutdown();
		toLanguageTts.shutdown();
		super.onDestroy();
	}

	private void saveTranslation()
	{
		// save the most recent translation to the history

		historyStore.insertTranslation(fromLanguage, inputEditText.getText().toString(), toLanguage, lastTranslation,"NotFav");
	}


	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself connected; every translation
		// entry point checks this before calling translateInput.
		return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews()
	{
		fromLanguageLayout = findViewById(R.id.layoutChangeFrom);
		toLanguageLayout = findViewById(R.id.layoutChangeTo);

		fromLanguageLabel = findViewById(R.id.fromLabel);
		inputEditText = findViewById(R.id.edt_fromText);
		micButton = findViewById(R.id.fromMic);
		speakFromButton = findViewById(R.id.speakFrom);
		clearButton = findViewById(R.id.fromclean);

		toLanguageLabel = findViewById(R.id.toLabel);
		outputText = findViewById(R.id.toText);
		speakToButton = findViewById(R.id.speakTo);

		fromLanguageName = findViewById(R.id.fromtext);
		toLanguageName = findViewById(R.id.totext);
		copyButton = findViewById(R.id.image_copy);
		shareButton = findViewById(R.id.image_share);
		translateButton = findViewById(R.id.translateBtn);
		swapButton = findViewById(R.id.swapLanguageBtn);

		// The progress dialog is built once here and reused by showTranslationProgress, so it must
		// exist before any translation or onPause.
		translationProgress = new ProgressDialog(this);

		// Setup order here: preferences, the disposable holder, the API service and the rate
		// prompt come first, then the banner and the interstitial, then the listeners for input
		// and buttons.
		new AppPreferences();

		activeRequest = new CompositeDisposable();

		RetrofitClient.createService();
		outputText.setMovementMethod(new ScrollingMovementMethod());
		AppRateDialogFragment.showRatePromptIfNeeded(this,getSupportFragmentManager());

		bannerAd = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);


		bannerAd.setAdListener(new AdListener()
		{

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
				super.onAdFailedToLoad(loadAdError);
				Log.d("Ads", loadAdError.toString());
			}

		});

		// The interstitial is created and first loaded here; onCreate later replaces its listener.
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				translateInput();
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}


		});
		//Ads code- End

		inputEditText.setOnEditorActionListener(new EditText.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Fires on a hardware Enter key or the keyboard's Done action; event is null for
				// pure IME actions, hence the null check before reading its key code.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{
					if (!isNetworkAvailable())
					{
						showNoInternetDialog();
						return false;
					}
					//Ads code
					if ((AppController.adCounter % 3) == 0)
					{
						// Counts 0, 3, 6 and so on reach here, so one request in three tries the
						// interstitial. The counter is shared app-wide in AppController.adCounter
						// and advances whether or not an ad is shown. When the ad is shown,
						// translateInput is not called here; the listener's onAdClosed override runs the
						// translation and then loads the next ad.
						if (interstitialAd.isLoaded())
						{
							// Show the ad.
							interstitialAd.show();
						}
						else
						{
							translateInput();
						}
					}
					else
					{
						translateInput();
					}
					AppController.adCounter++;
					//Ads code -End
				}
				// Returning false leaves the default editor handling in place after the
				// translation has been started.
				return false;
			}
		});
		inputEditText.setOnTouchListener(new EditText.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Restores touch focus that swapLanguages removed; returning false lets the
				// EditText still process the touch normally.
				inputEditText.setFocusableInTouchMode(true);
				return false;
			}
		});


		// This activity is the shared click listener for these views, and onClick routes them by
		// view id.
		fromLanguageLayout.setOnClickListener(this);
		toLanguageLayout.setOnClickListener(this);
		swapButton.setOnClickListener(this);
		micButton.setOnClickListener(this);
		speakFromButton.setOnClickListener(this);
		speakToButton.setOnClickListener(this);
		translateButton.setOnClickListener(this);
		outputText.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		// Each case handles one view id; the translate case returns early when offline and
		// otherwise follows the same ad-counter rule as the editor action.
		switch (v.getId())
		{
			case R.id.layoutChangeFrom:
				// choose from language
				intent = new Intent(this, LanguageActivity.class);
				intent.putExtra("lang", "from");
				startActivityForResult(intent, RESULT_FROM_LANG);
				break;
			case R.id.layoutChangeTo:
				// choose to language
				intent = new Intent(this, LanguageActivity.class);
				intent.putExtra("lang", "to");
				startActivityForResult(intent, RESULT_TO_LANG);
				break;
			// start voice to text
			case R.id.fromMic:
				startVoiceInput();
				break;

			// swap languages
			case R.id.swapLanguageBtn:
				swapLanguages();
				break;
			case R.id.speakFrom:
				// text to speech - speak from text
				speakText(currentLanguage, inputEditText.getText().toString());
				break;
			case R.id.speakTo:
				// text to speech - speak to text
				speakText(getOppositeLanguage(currentLanguage), outputText.getText().toString());
				break;
			case R.id.fromclean:
				inputEditText.setText("");
				outputText.setText("");

				// Copy and share are hidden again until the next successful translation makes them
				// visible.
				shareButton.setVisibility(View.INVISIBLE);
				copyButton.setVisibility(View.INVISIBLE);
				break;
			case R.id.image_share:
				Intent msg=new Intent(Intent.ACTION_SEND);
				msg.setType("text/plain");
				msg.putExtra(Intent.EXTRA_TEXT,outputText.getText().toString());
				// Sends the output text as plain text through the system share chooser.
				startActivity(Intent.createChooser(msg,"orqali ulashing"));
				break;
			case R.id.image_copy:

				if(copyToClipboard(getApplicationContext(),outputText.getText().toString())){
					Toast.makeText(getApplicationContext(),getString(R.string.Copied), Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.translateBtn:
				if (!isNetworkAvailable())
				{
					showNoInternetDialog();
					return;
				}
				//Ads code
				if ((AppController.adCounter % 3) == 0)
				{
					// Same every-third-request rule as the editor action: with the ad shown, the
					// translation is left to the listener's onAdClosed override.
					if (interstitialAd.isLoaded())
					{
						// Show the ad.
						interstitialAd.show();
					}
					else
					{
						translateInput();
					}
				}
				else
				{
					translateInput();
				}
				AppController.adCounter++;
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The history store is created before initViews so it exists before any translation
		// callback can reach it.
		historyStore = new TranslationDatabase(this);

		initViews();
		loadDefaultLanguages();
		initTextToSpeech();

		analytics = FirebaseAnalytics.getInstance(this);
		analytics.setAnalyticsCollectionEnabled(true);

		// When the screen is opened with extras, "FromText" fills the input box and the "Fromcode"
		// value is taken as the source language name.
		Intent intent = getIntent();
		if (intent.getExtras() != null)
		{
			String fromText = intent.getStringExtra("FromText");
			String fromCode = intent.getStringExtra("Fromcode");
			inputEditText.setText(fromText);
			fromLanguage = fromCode;

			try
			{
				JSONObject obj = new JSONObject(loadLanguageListJson());
				JSONArray languages = obj.getJSONArray("languagelist");
				// Searches the bundled language list for an entry whose name equals that value and
				// copies its code; with no match the code keeps the default loaded earlier.
				for (int i = 0; i < languages.length(); ++i)
				{
					JSONObject language = languages.getJSONObject(i);
					String languageName = language.getString("language");
					String languageCode = language.getString("languagecode");
					if (fromLanguage.equals(languageName))
					{
						fromLanguageCode = languageCode;
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			fromLanguageName.setText(fromLanguage);
			fromLanguageLabel.setText(currentLanguage = fromLanguage);
			inputEditText.setHint("Bu yerga "+fromLanguage+" tilida yozing/gapiring");
		}

		// This listener replaces the one set in initViews, so it is the one in effect. Both run
		// translateInput and then request a fresh interstitial in onAdClosed.
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				translateInput();
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
				super.onAdFailedToLoad(loadAdError);
				Log.d("mInterstitialAd", loadAdError.toString());
			}

			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
			}
		});
		// The offline dialog is shown at start-up as a warning only; the screen still loads.
		if (!isNetworkAvailable())
		{
			showNoInternetDialog();
		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	// initialize TTS
	@Override
	public void onInit(int status)
	{
		// Only a failed status does anything here, logging it; a successful status needs no
		// action.
		if (status == TextToSpeech.SUCCESS)
		{

		}
		else
		{
			Log.e("TTS", "Initialization failed");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_rate) {
			rateApp();

		}
		// Each menu id is tested with its own if, and the item is always passed on to the
		// superclass afterwards.
		if (id == R.id.action_share)
		{
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// The share text is the subject string followed by a store page address built from
			// this package name.
			String shareSub = getString(R.string.share_subject) + " " + "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
			share.putExtra(Intent.EXTRA_TEXT, shareSub);
			startActivity(Intent.createChooser(share, "Share via"));
		}
		if (id == R.id.action_History)
		{
			startActivity(new Intent(MainActivity.this, HistoryActivity.class));
		}
		if (id == R.id.action_Camera)
		{
			// Asks for permissions and then opens the gallery-or-camera chooser; both results
			// return through onActivityResult.
			requestCameraPermissions();
			showImageSourceDialog();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);


		switch (requestCode)
		{

			case RESULT_CAMERA:
				// The camera returns a small bitmap in the "data" extra; recognition runs only
				// when that bitmap is present.
				if(data!=null)
				{

					Bundle extras = data.getExtras();
				  selectedBitmap = (Bitmap)extras.get("data");
				  if(selectedBitmap!=null)	 {
				  	recognizeImageText();

				  }
				  else {
					  Toast.makeText(this,"Iltimos, avval rasmni kiriting",Toast.LENGTH_SHORT).show();
				  }
				}
				break;
			case RESULT_IMAGE:
				if(data!=null)
				{
                    selectedImageUri = data.getData();
                    try {
                        // Decodes the picked image into a bitmap; on an IOException the toast is
                        // shown and the break leaves the whole switch, so recognition is skipped.
                        selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(selectedBitmap!=null)	 {
                        recognizeImageText();
                    }
                    else {
                        Toast.makeText(this,"Iltimos, avval rasmni kiriting",Toast.LENGTH_SHORT).show();
                    }

                }
				break;
			case RESULT_SPEECH:
			{
				if (resultCode == RESULT_OK && data != null)
				{

					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// Only the first recognizer hypothesis is used, and it replaces the input
					// text.
					inputEditText.setText(text.get(0));
				}
				break;
			}
			case RESULT_FROM_LANG:
			{
				if (resultCode == RESULT_OK && data != null)
				{
					String selectedLang = data.getStringExtra("selectedLang");
					String selectedLangCode = data.getStringExtra("selectedLangCode");
					// A pick equal to the target name is refused with a toast, so the pair never
					// has the same language twice.
					if (selectedLang.equals(toLanguage))
					{
						Toast.makeText(this, "Iltimos, boshqa tilni tanlang, bir xil tilga ruxsat berilmaydi!!!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Log.d("MainActivity", "onActivityResult: fromLang --- " + selectedLang + selectedLangCode);

						fromLanguage = selectedLang;
						fromLanguageCode = selectedLangCode;
						fromLanguageLabel.setText(currentLanguage=selectedLang);
						inputEditText.setHint("Bu yerga "+fromLanguage+" tilida yozing yoki gapiring");
						inputEditText.setText("");
						outputText.setText("");
						fromLanguageName.setText(selectedLang);
						// Logs a select-content analytics event with a random item id and the
						// chosen source language name.
						Bundle customParams = new Bundle();
						customParams.putString(FirebaseAnalytics.Param.ITEM_ID, UUID.randomUUID().toString());
						customParams.putString(FirebaseAnalytics.Param.ITEM_NAME, currentLanguage);
						analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, customParams);
						fromLanguageTts.setLanguage(new Locale(fromLanguageCode));

					}

				}
				break;
			}
			case RESULT_TO_LANG:
			{
				if (resultCode == RESULT_OK && data != null)
				{

					String selectedLang = data.getStringExtra("selectedLang");
					String selectedLangCode = data.getStringExtra("selectedLangCode");
					Log.d("MainActivity", "onActivityResult: toLang --- " + selectedLang + selectedLangCode);
					if (selectedLang.equals(fromLanguage))
					{
						Toast.makeText(this, "Iltimos, boshqa tilni tanlang, bir xil tilga ruxsat berilmaydi!!!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						toLanguage = selectedLang;
						toLanguageCode = selectedLangCode;

						toLanguageLabel.setText(selectedLang);
						outputText.setText("");
						toLanguageName.setText(toLanguage);

						toLanguageTts.setLanguage(new Locale(toLanguageCode));
						// check if from text already in box; if so, translate again
						String originalText = inputEditText.getText().toString().trim();
						// Only input longer than two characters after trimming is translated again
						// for the new target; "ab" is left as is, while "abc" is sent.
						if (originalText.length() > 2)
						{
							if (!isNetworkAvailable())
							{
								showNoInternetDialog();
								break;
							}
							//Ads code
							if ((AppController.adCounter % 3) == 0)
							{

								if (interstitialAd.isLoaded())
								{
									// Show the ad.

									interstitialAd.show();

								}
								else
								{
									translateInput();
								}
							}
							else
							{
								translateInput();
							}
							// The shared counter advances on every request, including those that
							// showed an ad, matching the other translation entry points.
							AppController.adCounter++;
							//  adds COde end
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// The activity finishes only on the positive button; the dialog cannot be cancelled by
		// touching outside or pressing back again.
		new AlertDialog.Builder(this).setMessage("Chiqishga ishonchingiz komilmi ?").setCancelable(false).setPositiveButton("Ha", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				finish();
			}
		}).setNegativeButton("Yo'q", null).show();
	}

	private void pickImageFromGallery()
	{

		// Opens a picker over external image storage; the chosen image comes back under
		// RESULT_IMAGE.
		Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent,RESULT_IMAGE);
	}

	private void dismissTranslationProgress()
	{
		// Called from both translation callbacks so the progress dialog goes away whether the
		// request succeeds or fails.
		translationProgress.dismiss();  // remove progress message
	}

	private void showTranslationProgress()
	{
		translationProgress.setMessage(getString(R.string.convertingPD));
		// Non-cancelable, so the user waits until a translation callback or onPause dismisses it.
		translationProgress.setCancelable(false);
		translationProgress.show();
	}


	private void showImageSourceDialog()
	{
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setTitle("Amalni tanlang:");
		// add a list
		String[] options = { "Galereyadan rasm tanlash", "Kameraadan rasmga olish" };
		// Item position 0 starts the gallery picker and position 1 starts the camera; other
		// positions do nothing.
		builder.setItems(options, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case 0: // gallery
						pickImageFromGallery();
						break;
					case 1: // camera
						openCamera();
						break;
				}
			}
		});
		builder.show();
	}

	private void openCamera()
	{
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(cameraIntent, RESULT_CAMERA);

	}

	private void translateInput(){

		KeyboardUtils.hideKeyboard(MainActivity.this);
		// Blank or whitespace-only input is refused with a toast, but non-blank input is sent
		// untrimmed, so surrounding spaces reach the request.
		if (!TextUtils.isEmpty(inputEditText.getText().toString().trim()))
		{
			Log.d("MainActivity", "onClick:from_lang_code ------  " + fromLanguageCode + " " + toLanguageCode);
			showTranslationProgress();
			requestTranslation(inputEditText.getText().toString(), fromLanguageCode, toLanguageCode);
		}
		else
		{
			Toast.makeText(this, "Iltimos, avval matnni kiriting.", Toast.LENGTH_SHORT).show();
		}
	}

	private void requestTranslation(String text, String from, String to)
	{
		// The request carries the codes, not the display names, and reports back through exactly
		// one of the two callbacks below.
		TranslationRequest translationRequest = new TranslationRequest(from, to, text);
		translationRequest.execute(new TranslationRequest.TranslationCallback() {
			@Override
			public void onFailure(String errorMessage) {
				Toast.makeText(getApplicationContext(), getString(R.string.APInot200), Toast.LENGTH_SHORT).show();
				dismissTranslationProgress();  // remove progress message
			}

			@Override
			public void onSuccess(String translatedText) {
				Log.d("MainActivity", "onSuccess: "+translatedText);
				outputText.setText(translatedText);
				lastTranslation = translatedText;
				try {
					// The history check compares the input with single and double quotes turned
					// into spaces, so "it's" is looked up as "it s".
					String compareTranslation = inputEditText.getText().toString().replace("'", " ").replace("\"", " ");
					if (historyStore.existsTranslation(fromLanguage, compareTranslation, toLanguage) == false) {
						saveTranslation();
					}
				} catch (Exception e) {
					// A history error is only printed, so the buttons are still shown and the
					// progress dialog still dismissed after a translation.
					e.printStackTrace();
				}
				copyButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.VISIBLE);
				dismissTranslationProgress();  // remove progress message
			}
		});
	}




    public void showNoInternetDialog(){
        // Create an Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage("Internet mavjud emas, tekshiring!!!");
        // Non-cancelable, so only the Ok button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog alertD = builder.create();
        alertD.show();
    }







	// reads the language list json from the assets folder
	public String loadLanguageListJson()
	{
		String json = null;
		try
		{
			InputStream is = getAssets().open("languagelist.json");
			// The buffer is sized from available(), filled with one read and decoded as UTF-8; any
			// IOException yields null instead of text.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, StandardCharsets.UTF_8);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return null;
		}
		return json;
	}

}
