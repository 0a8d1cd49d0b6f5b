/*
 * Shows the saved shopping lists, where each list is a group of notes, in a RecyclerView that
 * HomeActivityPresenter fills through setAdapter, and routes every action on them. A floating
 * button creates a list, the menu button opens an app menu, and a long press opens a per-list menu
 * that acts on the list at App.position in App.noteList. Export, import, list image and email are
 * gated by per-job counters in preferences: at a count of 3 with a loaded interstitial, the job
 * name is stored in goTo and goToRoute runs it after the ad closes. A list image is drawn to a
 * bitmap, written as a temp PNG named by App.fileName, and then copied to a location the user
 * picks in a save-document picker. Most cross-screen state lives in App statics such as noteList,
 * position, listId, fileName and currentLang.
 */
package com.welvodor.shoppinglist.view.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.MyUtilities;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;
import com.welvodor.shoppinglist.presenter.Adapters.HomeActivityAdapter;
import com.welvodor.shoppinglist.presenter.HomeActivityPresenter;
import com.welvodor.shoppinglist.presenter.Presenter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the MainActivityView that the presenter pushes data into, and as the listener for
 * interstitial ad events; list actions read the selected list from App.noteList at App.position
 * rather than from the adapter.
 */
public class HomeActivity extends AbstractActivity implements MainActivityView, MaxAdListener {
    HomeActivityPresenter mPresenter;
    HomeActivityAdapter mAdapter;
    FloatingActionButton fab;
    ImageView imgBack;
    TextView tvTitle;
    Button btnMenu;
    EditText edtNote;
    RecyclerView recyclerViewNote;
    String mode;
    /**
     * Taken from PreferencesProvider in the constructor, so it exists before onCreate; it holds
     * the per-job ad counters that the menus read and doAdsCount writes.
     */
    private SharedPreferences mPreferences;
    /**
     * Database handle used directly for the copy, remove, email and image actions, beside the
     * loading the presenter does.
     */
    AppDatabase db;
    SimpleDateFormat simpleDateFormat;
    private MaxInterstitialAd interstitialAd;
    /**
     * Count of consecutive failed ad loads; it sets the backoff delay in onAdLoadFailed and goes
     * back to zero in onAdLoaded.
     */
    private int retryAttempt;
    /**
     * Name of the job deferred behind an interstitial, set just before showAd and read by
     * goToRoute once the ad is hidden.
     */
    private String goTo;
    Handler handler;
    MyUtilities myUtilities;
    /**
     * Static, so another screen can request a refresh without holding this activity; onResume
     * reloads the lists when it is true and then clears it.
     */
    public static boolean IsRefresh = false;
    String DownloadUrl;
    ProgressDialog pd;
    /**
     * Save-document launcher; its callback copies the temp PNG named by App.fileName to the chosen
     * Uri, or deletes the temp file when the user cancels.
     */
    private ActivityResultLauncher<Intent> folderPickerLauncherForImage;

    public HomeActivity() {
        this.mPreferences = PreferencesProvider.providePreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after the reload, so one request gives one reload and later
        // resumes skip it.
        if(IsRefresh){
            mPresenter.onCreate(getIntent());
            IsRefresh=false;
        }

        // App.isChanged marks a language switch; only the title is refreshed here, English name or
        // the other-language name, and the flag is reset so the next resume does no work.
        if (App.isChanged) {
            if (App.currentLang.equals("English")) {
                tvTitle.setText(getResources().getString(R.string.app_name));
            } else {
                tvTitle.setText(getResources().getString(R.string.zuni_app_name));
            }
            App.isChanged = false;
        }

    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_1);
        // Registered in onCreate because the Activity Result API needs registration before the
        // activity starts. RESULT_OK with data passes on to handleImageResult, RESULT_CANCELED
        // deletes the temp image so abandoned exports are not left behind, and any other code only
        // shows a toast.
        folderPickerLauncherForImage = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            handleImageResult(data);
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        // The path is rebuilt from the temp folder and App.fileName, which
                        // MakeListImage set before it opened the picker.
                        File currentFile_temp = new File(MyUtilities.getTempFolderPath(this), App.fileName);
                        if (currentFile_temp.exists()) {
                            currentFile_temp.delete();
                        }
                    } else {
                        Toast.makeText(this,"Error picking folder",Toast.LENGTH_SHORT).show();
                    }
                }
        );
        db = AppDatabase.getAppDatabase(this);
        myUtilities = new MyUtilities();
        DownloadUrl = "http://service.vendor-host.example/" + getResources().getString(R.string.app_id) + "/";
        pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage("Importing ...! Please, wait!");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        fab = findViewById(R.id.fab);
        imgBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.tvTitle);
        btnMenu = findViewById(R.id.btnLogout);
        edtNote = findViewById(R.id.edtNote);
        recyclerViewNote = findViewById(R.id.recyclerViewNote);
        // Pattern used to stamp the creation date on notes made by the CopyList action.
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");

        // Same language choice that onResume repeats when App.isChanged is set.
        if (App.currentLang.equals("English")) {
            tvTitle.setText(getResources().getString(R.string.app_name));
        } else {
            tvTitle.setText(getResources().getString(R.string.zuni_app_name));
        }
        // The presenter is created before initRecyclerView because the adapter receives it; its
        // onCreate, which loads the lists, runs only after the views and the adapter exist.
        mPresenter = new HomeActivityPresenter(this, this);
        initListener();
        initRecyclerView();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Prompts for a list title in a dialog whose heading follows App.currentLang and
                // App.typeFace.
                final View dialogView = ((LayoutInflater) HomeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_dialog_layout, null);

                if (App.currentLang.equals("English")) {
                    ((TextView) dialogView.findViewById(R.id.title)).setText(getResources().getString(R.string.eng_enter_title));
                } else {
                    ((TextView) dialogView.findViewById(R.id.title)).setText(getResources().getString(R.string.zuni_enter_title));
                }
                ((TextView) dialogView.findViewById(R.id.title)).setTypeface(App.typeFace);
                ((TextView) dialogView.findViewById(R.id.title)).setTextColor(Color.BLACK);
                ((TextView) dialogView.findViewById(R.id.title)).setTextSize(17);
                final EditText temp = dialogView.findViewById(R.id.editText);
                temp.setHint("Type Here");
                AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this);
                alert.setTitle("List Title")
                        .setIcon(R.drawable.ic_plus)
                        .setView(dialogView)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // An empty title does nothing and the dialog just closes; a
                                // non-empty one opens NewListActivity with only a "Title" extra,
                                // while the edit path also sends "Mode" and "GroupID".
                                if (!TextUtils.equals(temp.getText().toString(), "")) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, NewListActivity.class);
                                    intent.putExtra("Title", temp.getText().toString());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();

            }
        });
        // Lists are loaded first, and the interstitial is then created and preloaded so it may be
        // ready when a gated action is chosen.
        mPresenter.onCreate(getIntent());
        createInterstitialAd();
    }

    /**
     * Copies the temp PNG into the Uri from the picker in 1024-byte chunks, then deletes the temp
     * file and advances the "ListImageJob" counter. A null Uri does nothing; a null output stream
     * or any exception shows "Error!" and leaves the temp file on disk.
     */
    private void handleImageResult(Intent data) {

        Uri uri = data.getData();
        if (uri != null) {
            try {
                File currentFile_temp = new File(MyUtilities.getTempFolderPath(this), App.fileName);

                InputStream in = new FileInputStream(currentFile_temp);

                OutputStream out = getContentResolver().openOutputStream(uri);
                if (out != null) {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                    out.close();
                    in.close();
                    currentFile_temp.delete();

                    Toast.makeText(HomeActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    // The counter moves only after a completed save, so cancelled or failed
                    // exports do not bring the next ad closer.
                    doAdsCount("ListImageJob");
                } else {
                    Toast.makeText(HomeActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(HomeActivity.this, "Error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps a per-job counter that cycles 1, 2, 3, 4, 1: a stored 0, the default for a missing
     * key, or a 4 restarts at 1, and any other value is incremented. The menus show an ad when
     * they read 3. For example, after three completed jobs the count is 3, so the next request
     * shows an ad, its completion stores 4, and the one after that resets to 1.
     */
    private void doAdsCount(String preferId) {
        int adsCount = mPreferences.getInt(preferId, 0);
        if (adsCount != 0 && adsCount != 4) {
            mPreferences.edit().putInt(preferId, adsCount + 1).apply();
        } else {
            mPreferences.edit().putInt(preferId, 1).apply();
        }
    }

    /**
     * Hands the presenter to the base activity.
     */
    @Override
    Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Only the menu button is wired here; the floating button is wired in onCreate.
     */
    private void initListener() {

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMenu();
            }
        });
    }

    /**
     * The adapter starts with an empty list that setAdapter replaces once the presenter has loaded
     * data; launchLongPressMenu is passed in as the long-press callback.
     */
    private void initRecyclerView() {
        recyclerViewNote.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeActivityAdapter(new ArrayList<>(), mPresenter, this, mode,this::launchLongPressMenu);
        recyclerViewNote.setAdapter(mAdapter);
    }
    /**
     * Asks where to create a PNG document and suggests App.fileName as its name; the chosen Uri
     * comes back to the launcher registered in onCreate.
     */
    private void launchFolderPicker() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TITLE, App.fileName);
        // Provide a default filename
        folderPickerLauncherForImage.launch(intent);
    }
    /**
     * items and ItemsIndex are parallel arrays. The label at a position picks the action, and the
     * code at the same position picks the icon and text that LongPressMenuAdapter draws; position
     * 2, for example, is "MakeListImage" with code "6", the image row. Reordering one array
     * without the other would show one action and run another. Every action reads App.noteList at
     * App.position, so both must name the pressed list before this menu opens.
     */
    private void launchLongPressMenu() {
        final CharSequence[] items = {"EditList", "ExportList", "MakeListImage", "CopyList", "SendByEmail", "RemoveList"};
        final String[] ItemsIndex = {"1", "2", "6", "3", "4", "5",};
        LongPressMenuAdapter adapter = new LongPressMenuAdapter(this, android.R.layout.simple_list_item_1, ItemsIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (TextUtils.equals("EditList", items[item])) {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, NewListActivity.class);
                    intent.putExtra("Mode", "EditList");
                    // Editing passes the list's title and id, the id as "GroupID", to
                    // NewListActivity in "EditList" mode.
                    intent.putExtra("Title", App.noteList.get(App.position).getTitle());
                    intent.putExtra("GroupID", App.noteList.get(App.position).getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (TextUtils.equals("ExportList", items[item])) {
                    // The job is deferred only when the counter is exactly 3 and an ad is loaded;
                    // goToRoute then runs it after the ad closes. Otherwise it runs at once and
                    // the ad is skipped.
                    if (mPreferences.getInt("ZipJoBAdsCount", 0) == 3 && interstitialAd.isReady()) {
                        goTo = "ZipJob";
                        interstitialAd.showAd(HomeActivity.this);
                    } else {
                        // The list id reaches ZipJobActivity through App.listId rather than an
                        // intent extra, so it is set before the start.
                        App.listId = App.noteList.get(App.position).getId();
                        startActivity(new Intent(HomeActivity.this, ZipJobActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                } else if (TextUtils.equals("MakeListImage", items[item])) {
                    // The image job uses the same gate, keyed by "ListImageJob", which
                    // handleImageResult advances after a successful save.
                    if (mPreferences.getInt("ListImageJob", 0) == 3 && interstitialAd.isReady()) {
                        goTo = "ListImageJob";
                        interstitialAd.showAd(HomeActivity.this);
                    } else {
                        MakeListImage();
                    }
                } else if (TextUtils.equals("CopyList", items[item])) {
                    // Re-inserts every note of the group with " (Copy)" added to its title, a new
                    // creation date, the same content and type, and its loop index as the last
                    // argument. The timestamp is taken once before the loop, so every copy gets
                    // the same value there; three notes give three inserts sharing one timestamp,
                    // with indices 0, 1 and 2.
                    List<Note> NoteLists = db.userDao().getAllByGroupID(App.noteList.get(App.position).getId());
                    Long  timestamp = System.currentTimeMillis();
                    for (int i = 0; i < NoteLists.size(); i++) {
                        String note_title = NoteLists.get(i).getTitle() + " (Copy)";
                        String note_content = NoteLists.get(i).getNote();
                        String createdDate = simpleDateFormat.format(new Date());
                        boolean otype = NoteLists.get(i).getType();
                        Note infoNote = new Note(timestamp,note_title, note_content, createdDate, otype, i);
                        db.userDao().insertNote(infoNote);
                    }
                    // Reloads the lists so the copy appears.
                    mPresenter.onCreate(getIntent());
                } else if (TextUtils.equals("RemoveList", items[item])) {
                    // Deletes every note with the group id, then reloads so the list disappears.
                    db.userDao().deleteByGroupId(App.noteList.get(App.position).getId());
                    mPresenter.onCreate(getIntent());
                } else if (TextUtils.equals("SendByEmail", items[item])) {
                    // Email uses the same gate, keyed by "SendListMailJob", which SendListByMail
                    // advances.
                    if (mPreferences.getInt("SendListMailJob", 0) == 3 && interstitialAd.isReady()) {
                        goTo = "SendListMailJob";
                        interstitialAd.showAd(HomeActivity.this);
                    } else {
                        SendListByMail();
                    }
                }
            }
        });
        builder.create().show();
    }
    /**
     * Renders the selected list, writes it as a PNG under a new random name in the temp folder,
     * and then opens the picker; the image reaches its final place only in handleImageResult. File
     * errors are rethrown as unchecked exceptions.
     */
    private void MakeListImage() {
        Bitmap bitmap = generateShoppingListImage(App.position);
        try {
            // Produces a nine-digit name. nextInt(800000001) yields 0..800000000, and adding
            // 100000000 gives 100000000..900000000, for example "Shopping_List_123456789.png". The
            // name is kept in App.fileName because the picker callback and the cancel branch need
            // it to find the temp file.
            App.fileName = "Shopping_List_" + (new Random().nextInt(800000001) + 100000000) + ".png";
            File currentFile_temp = new File(MyUtilities.getTempFolderPath(this), App.fileName);
            // The stream is flushed and closed before the picker opens, so the file is complete by
            // the time the callback copies it.
            FileOutputStream out = new FileOutputStream(currentFile_temp);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            launchFolderPicker();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds an HTML body that opens with the first note's title in bold. A header note, one whose
     * getType is true, shows in bold between plus signs, such as "+Dairy+". Other notes start with
     * "-- ", and "-------" plus the price and " Ks" follow when the price is non-zero. The group
     * must hold at least one note, because get(0) supplies the title, the subject and the id for
     * the total.
     */
    private void SendListByMail() {
        List<Note> NoteLists = db.userDao().getAllByGroupID(App.noteList.get(App.position).getId());
        String SendEmailContent = "<b>" + NoteLists.get(0).getTitle() + "</b><br /><br />";
        for (int i = 0; i < NoteLists.size(); i++) {
            if (NoteLists.get(i).getType()) {
                SendEmailContent += "<b>+" + NoteLists.get(i).getNote() + "+</b><br />";
            } else {
                if (NoteLists.get(i).getC_price() == 0) {
                    SendEmailContent += "-- " + NoteLists.get(i).getNote() + "<br />";
                } else {
                    SendEmailContent += "-- " + NoteLists.get(i).getNote() + "-------" + NoteLists.get(i).getC_price() + " Ks<br />";
                }

            }
        }
        // Appends the total that getTotalPrice returns for the first note's id and true.
        SendEmailContent += "<br /><br /> Total: " + db.userDao().getTotalPrice(NoteLists.get(0).getId(), true);
        // ACTION_SENDTO with a "mailto:" Uri limits the choice to email apps, and Html.fromHtml
        // turns the markup into styled text for the body.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.putExtra(Intent.EXTRA_SUBJECT, NoteLists.get(0).getTitle() + " (Shopping List)");
        i.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(SendEmailContent));
        i.setType("text/html");
        i.setData(Uri.parse("mailto:"));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // The counter moves when the mail app is launched, not when the mail is sent.
        doAdsCount("SendListMailJob");
    }
    @Override
    public void setAdapter(List<Note> noteList) {
        // Called by the presenter with freshly loaded lists.
        mAdapter.updateAdapter(noteList);
    }

    @Override
    public void clearEdittext() {
        edtNote.setText("");
    }

    @Override
    public void showError(String msg) {
        this.showToast(msg);
    }

    @Override
    public void showLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finish removes this screen, so Back from login does not come back here.
        finish();
    }

    /**
     * StyleSpan takes only the font's style flags (normal, bold, italic), so the range from
     * startIndex up to endIndex changes weight or slant in the current family rather than
     * switching font. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
     */
    public static SpannableString setCustomFontTypeSpan(Context context, String text, int startIndex, int endIndex, int fontId) {
        SpannableString spannableString = new SpannableString(text);

        // Get the custom typeface
        Typeface customTypeface = ResourcesCompat.getFont(context, fontId);

        // Apply the typeface's style to the specified range
        spannableString.setSpan(new StyleSpan(customTypeface.getStyle()), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * App menu built from parallel arrays like launchLongPressMenu: "ImportList" is code "3",
     * "Settings" "9", "MoreApps" "6", "ShareThisApp" "4" and "Privacy" "8"; MainMenuAdapter draws
     * the code and the click compares the label.
     */
    public void LoadMenu() {
        final CharSequence[] items = {"ImportList", "Settings", "MoreApps", "ShareThisApp", "Privacy"};
        final String[] ItemsIndex = {"3", "9", "6", "4", "8",};
        MainMenuAdapter adapter = new MainMenuAdapter(this, android.R.layout.simple_list_item_1, ItemsIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (TextUtils.equals("OldList", items[item])) {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, HomeActivity.class);
                    intent.putExtra("Mode", "OldList");
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (TextUtils.equals("Settings", items[item])) {
                    // Settings opens with a fade transition and no extras.
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, SettingsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (TextUtils.equals("ImportList", items[item])) {
                    // Import is gated by the "UnZipJoBAdsCount" counter and resumes through goTo
                    // "UnZipJob".
                    if (mPreferences.getInt("UnZipJoBAdsCount", 0) == 3 && interstitialAd.isReady()) {
                        goTo = "UnZipJob";
                        interstitialAd.showAd(HomeActivity.this);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, UnZipJobActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                } else if (TextUtils.equals("Zawgyi", items[item])) {


                    int currentfont = 0;
                    String prefFontStyle = myUtilities.getPreferenceValue(HomeActivity.this, "FontStyle");
                    if (TextUtils.equals(prefFontStyle, "ZawgyiAuto")) {
                        currentfont = 0;
                    } else if (TextUtils.equals(prefFontStyle, "ZawgyiManual")) {
                        currentfont = 1;
                    } else {
                        currentfont = 2;
                    }

                    final CharSequence[] items = {"Zawgyi Auto", "Zawgyi Manual", "Unicode Font"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);

                    builder.setTitle("Select Font!");

                    builder.setSingleChoiceItems(items, currentfont, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            if (TextUtils.equals("Zawgyi Auto", items[item])) {

                                myUtilities.storePreferenceKeyValue(getApplicationContext(), "FontStyle", "ZawgyiAuto");
                                App.typeFace = null;
                                App.typeFaceInt = 0;
                                App.FontStyle = "ZawgyiAuto";
                                App.RenderFontPrefix = "zma_";
                                Toast.makeText(getApplicationContext(), "Zawgyi Auto!", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals("Zawgyi Manual", items[item])) {
                                myUtilities.storePreferenceKeyValue(getApplicationContext(), "FontStyle", "ZawgyiManual");
                                App.typeFace = ResourcesCompat.getFont(getApplicationContext(), R.font.zawgyi);
                                App.FontStyle = "ZawgyiManual";
                                App.typeFaceInt = R.font.zawgyi;
                                App.RenderFontPrefix = "zma_";
                                Toast.makeText(getApplicationContext(), "Zawgyi Manual!", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals("Unicode Font", items[item])) {
                                myUtilities.storePreferenceKeyValue(getApplicationContext(), "FontStyle", "ZawgyiUnicode");
                                App.typeFace = ResourcesCompat.getFont(getApplicationContext(), R.font.pyidaungsu);
                                App.FontStyle = "ZawgyiUnicode";
                                App.RenderFontPrefix = "zuni_";
                                App.typeFaceInt = R.font.pyidaungsu;
                                Toast.makeText(getApplicationContext(), "Zawgyi To Unicode!", Toast.LENGTH_SHORT).show();
                            }
                            dialog.cancel();
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    AlertDialog aAlert = builder.create();
                    aAlert.show();
                } else if (TextUtils.equals("Price", items[item])) {

                    if (TextUtils.equals(mPreferences.getString("PRICE", ""), "") || TextUtils.equals(mPreferences.getString("ZAWGYI", ""), null)) {
                        mPreferences.edit().putString("PRICE", "YES").apply();
                        showError("Item Price OFF!");
                    } else {
                        mPreferences.edit().putString("PRICE", "").apply();
                        showError("Item Price ON");
                    }
                    mAdapter.notifyDataSetChanged();

                } else if (TextUtils.equals("MoreApps", items[item])) {
                    // Opens the developer's store page in whatever app handles the link.
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(i);
                } else if (TextUtils.equals("ShareThisApp", items[item])) {
                    // Shares a plain-text store link built from this app's package name, through a
                    // chooser titled "Share".
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share");
                    startActivity(shareIntent);
                } else if (TextUtils.equals("Privacy", items[item])) {
                    String privacyUrl = "https://privacy.vendor-host.example/policy";
                    // Opens the privacy policy page through ACTION_VIEW.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(privacyUrl));
                    startActivity(i);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A single interstitial is built for the unit id from resources, with this activity as
     * listener, and its first load starts here; later loads come from the hidden, load-failed and
     * display-failed callbacks, so this one instance is reused.
     */
    void createInterstitialAd() {
        this.interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.inter_ad_unit_id));
        this.interstitialAd.setListener(this);
        this.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Resetting here makes the next failure start the backoff again at 2 seconds.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // The deferred job runs first, and then a new ad is requested, because an interstitial
        // that has been shown needs a new load before it can show again.
        goToRoute();
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        retryAttempt++;
        // Exponential backoff capped at 2 to the 6th: attempt 1 waits 2 s, attempt 2 waits 4 s,
        // attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Requests a replacement ad so the next gated action can use it.
        interstitialAd.loadAd();
    }

    /**
     * Runs the job named in goTo, matching the non-ad branch of the menu action that set it;
     * App.position must still name the list that was chosen when the ad opened.
     */
    private void goToRoute() {
        if (goTo.equals("ZipJob")) {
            App.listId = App.noteList.get(App.position).getId();
            startActivity(new Intent(HomeActivity.this, ZipJobActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (goTo.equals("UnZipJob")) {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, UnZipJobActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (goTo.equals("ListImageJob")) {
            MakeListImage();
        } else if (goTo.equals("SendListMailJob")) {
            SendListByMail();
        }
    }

    /**
     * Draws the list on a 600-pixel-wide white image: the title at (40, 60), one row per note
     * every 50 pixels from y = 160, and the time at the bottom right. The height is 200 + 50 per
     * note + 60, so 3 notes give 410 pixels, rows at 160, 210 and 260, and the date baseline at
     * 380. The group needs at least one note, since the title comes from the first.
     */
    public Bitmap generateShoppingListImage(int position) {
        List<Note> notes = db.userDao().getAllByGroupID(App.noteList.get(position).getId());
        // Create a paint for the text
        Paint paint = new Paint();
        paint.setTextSize(36);
        paint.setAntiAlias(true);

        // Calculate the height of the bitmap based on the number of notes
        int height = 200 + (notes.size() * 50)+60;
        Bitmap bitmap = Bitmap.createBitmap(600, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Set the background color
        canvas.drawColor(Color.WHITE);

        // Draw the shopping list title
        paint.setColor(Color.BLACK);
        // Pale yellow fill for the rounded background behind header notes.
        Paint myPaint = new Paint();
        myPaint.setColor(Color.rgb(255, 255, 200));
        myPaint.setAntiAlias(true);
        // Set text style to bold
        paint.setFakeBoldText(true);
        String title = notes.get(0).getTitle();  // Use the title from your notes
        canvas.drawText(title, 40, 60, paint);
        // Reset text style to normal (if needed for subsequent text)
        paint.setFakeBoldText(false);

        int yPos = 160;
        for (Note note : notes) {
            String content = note.getNote();
            // A header note gets a rounded background from x = 20 to 20 pixels past the end of its
            // text, which starts at 40, and from the text's measured height above the baseline
            // down to 10 pixels below it. The background is drawn before the text so the text sits
            // on top; other notes get a " - " prefix instead.
            if (note.getType()) {
                // Measure the text
                Rect bounds = new Rect();
                paint.getTextBounds(content, 0, content.length(), bounds);
                int textWidth = bounds.width();
                int textHeight = bounds.height();

                // Draw a rectangle with a background color (highlight) around the text
                RectF highlightRect = new RectF(20, yPos - textHeight, 60 + textWidth, yPos + 10);
                canvas.drawRoundRect(highlightRect, 20, 20, myPaint); // Fill color and rounded corners
                // Draw the bold text
                canvas.drawText(content, 40, yPos, paint);
            } else {
                canvas.drawText(" - " + content, 40, yPos, paint);
            }
            yPos += 50;
        }

        // Add a paint object for the date text
        Paint datePaint = new Paint();
        datePaint.setColor(Color.DKGRAY); // Set date color
        datePaint.setTextSize(24); // Set date text size
        datePaint.setAntiAlias(true);

        // Format the current date and time
        String currentDate = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date());

        // Calculate the position to draw the date text at the bottom-right corner
        Rect dateBounds = new Rect();
        datePaint.getTextBounds(currentDate, 0, currentDate.length(), dateBounds);
        int textWidth = dateBounds.width();
        // Right-aligns the date so its right edge sits at x = 580, 20 pixels in from the right
        // side, with its baseline 30 pixels above the bottom.
        int xPos = 580 - textWidth;
        yPos = height - 30;
        // Draw the current date and time text
        canvas.drawText(currentDate, xPos, yPos, datePaint);
        return bitmap;
    }

    /**
     * Draws long-press menu rows from menulistitems, mapping codes "1" to "6" to an icon and a
     * label: 1 edit, 2 export, 3 copy, 4 email, 5 remove, 6 image. Labels come from English
     * strings or from the zuni_ strings, by App.currentLang, and the second text view is hidden.
     * Each call inflates a new row and ignores convertView.
     */
    class LongPressMenuAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public LongPressMenuAdapter(Context context, int textViewResourceId, String[] objects) {
            // The -1 resource id and the unused textViewResourceId are harmless only because
            // getView inflates its own layout and never uses the base adapter's view creation.
            super(context, -1, objects);
            this.context = context;
            this.values = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.menulistitems, parent, false);
            TextView textView = rowView.findViewById(R.id.mytitle);
            TextView textView2 = rowView.findViewById(R.id.mytitle2);
            ImageView imageView = rowView.findViewById(R.id.imageView1);

            // Both language branches set the same icons and layout; only the label strings differ.
            if (App.currentLang.equals("English")) {
                if (TextUtils.equals(values[position], "1")) {
                    imageView.setBackgroundResource(R.drawable.menu_edit);
                    textView.setText(getResources().getString(R.string.menu_b1));
                } else if (TextUtils.equals(values[position], "2")) {
                    imageView.setBackgroundResource(R.drawable.menu_export);
                    textView.setText(getResources().getString(R.string.menu_b2));
                } else if (TextUtils.equals(values[position], "3")) {
                    imageView.setBackgroundResource(R.drawable.menu_copy);
                    textView.setText(getResources().getString(R.string.menu_b3));
                } else if (TextUtils.equals(values[position], "4")) {
                    imageView.setBackgroundResource(R.drawable.menu_email);
                    textView.setText(getResources().getString(R.string.menu_b4));
                } else if (TextUtils.equals(values[position], "5")) {
                    imageView.setBackgroundResource(R.drawable.menu_remove);
                    textView.setText(getResources().getString(R.string.menu_b5));
                }  else if (TextUtils.equals(values[position], "6")) {
                    imageView.setBackgroundResource(R.drawable.menu_image);
                    textView.setText(getResources().getString(R.string.eng_make_image_list));
                }
                textView.setTextSize(16.0f);
                textView.setPadding(0, 20, 0, 20);
                textView2.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(values[position], "1")) {
                    textView.setText(getResources().getString(R.string.zuni_menu_c1));
                    imageView.setBackgroundResource(R.drawable.menu_edit);
                } else if (TextUtils.equals(values[position], "2")) {
                    textView.setText(getResources().getString(R.string.zuni_menu_c2));
                    imageView.setBackgroundResource(R.drawable.menu_export);
                } else if (TextUtils.equals(values[position], "3")) {
                    textView.setText(getResources().getString(R.string.zuni_menu_c3));
                    imageView.setBackgroundResource(R.drawable.menu_copy);
                } else if (TextUtils.equals(values[position], "4")) {
                    textView.setText(getResources().getString(R.string.zuni_menu_c4));
                    imageView.setBackgroundResource(R.drawable.menu_email);
                } else if (TextUtils.equals(values[position], "5")) {
                    textView.setText(getResources().getString(R.string.zuni_menu_c5));
                    imageView.setBackgroundResource(R.drawable.menu_remove);
                }else if (TextUtils.equals(values[position], "6")) {
                    textView.setText(getResources().getString(R.string.zuni_make_image_list));
                    imageView.setBackgroundResource(R.drawable.menu_image);
                }
                textView.setTextSize(16.0f);
                textView.setPadding(0, 20, 0, 20);
                textView2.setVisibility(View.GONE);
            }
            return rowView;
        }
    }


    /**
     * Draws app-menu rows like LongPressMenuAdapter, but the label goes in the second text view
     * and the first is hidden. Codes 3, 4, 6, 8 and 9 also set an icon, while codes 1, 2, 5 and 7
     * set text only.
     */
    class MainMenuAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MainMenuAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, -1, objects);
            this.context = context;
            this.values = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.menulistitems, parent, false);
            TextView textView = rowView.findViewById(R.id.mytitle);
            TextView textView2 = rowView.findViewById(R.id.mytitle2);
            ImageView imageView = rowView.findViewById(R.id.imageView1);
            // Codes 1, 2, 5 and 7 use the same strings in both language branches; the others
            // switch to the zuni_ strings.
            if (App.currentLang.equals("English")) {
                if (TextUtils.equals(values[position], "1")) {
                    textView2.setText(getResources().getString(R.string.menu_1));
                } else if (TextUtils.equals(values[position], "2")) {
                    textView2.setText(getResources().getString(R.string.menu_2));
                } else if (TextUtils.equals(values[position], "3")) {
                    textView2.setText(getResources().getString(R.string.menu_3));
                    imageView.setBackgroundResource(R.drawable.menu_import);
                } else if (TextUtils.equals(values[position], "4")) {
                    textView2.setText(getResources().getString(R.string.menu_4));
                    imageView.setBackgroundResource(R.drawable.menu_share);
                } else if (TextUtils.equals(values[position], "5")) {
                    textView2.setText(getResources().getString(R.string.menu_5));
                }else if (TextUtils.equals(values[position], "6")) {
                    textView2.setText(getResources().getString(R.string.menu_6));
                    imageView.setBackgroundResource(R.drawable.menu_more_app);
                }else if (TextUtils.equals(values[position], "7")) {
                    textView2.setText(getResources().getString(R.string.menu_9));
                }else if (TextUtils.equals(values[position], "8")) {
                    textView2.setText(getResources().getString(R.string.eng_to_do_a11));
                    imageView.setBackgroundResource(R.drawable.menu_privacy);
                }else if (TextUtils.equals(values[position], "9")) {
                    textView2.setText(getResources().getString(R.string.menu_10));
                    imageView.setBackgroundResource(R.drawable.menu_settings);
                }

                textView.setTextSize(16.0f);
                // The first text view still gets App.typeFace, although it is hidden in this row.
                textView.setTypeface(App.typeFace);
                textView.setVisibility(View.GONE);
                textView2.setTextSize(16.0f);
                textView2.setPadding(0, 20, 0, 20);
            } else {
                if (TextUtils.equals(values[position], "1")) {
                    textView2.setText(getResources().getString(R.string.menu_1));
                } else if (TextUtils.equals(values[position], "2")) {
                    textView2.setText(getResources().getString(R.string.menu_2));
                } else if (TextUtils.equals(values[position], "3")) {
                    textView2.setText(getResources().getString(R.string.zuni_menu_a3));
                    imageView.setBackgroundResource(R.drawable.menu_import);
                } else if (TextUtils.equals(values[position], "4")) {
                    textView2.setText(getResources().getString(R.string.zuni_menu_a4));
                    imageView.setBackgroundResource(R.drawable.menu_share);
                } else if (TextUtils.equals(values[position], "5")) {
                    textView2.setText(getResources().getString(R.string.menu_5));
                }else if (TextUtils.equals(values[position], "6")) {
                    textView2.setText(getResources().getString(R.string.zuni_menu_a6));
                    imageView.setBackgroundResource(R.drawable.menu_more_app);
                }else if (TextUtils.equals(values[position], "7")) {
                    textView2.setText(getResources().getString(R.string.menu_9));
                }else if (TextUtils.equals(values[position], "8")) {
                    textView2.setText(getResources().getString(R.string.zuni_to_do_a11));
                    imageView.setBackgroundResource(R.drawable.menu_privacy);
                }else if (TextUtils.equals(values[position], "9")) {
                    textView2.setText(getResources().getString(R.string.zuni_menu_a10));
                    imageView.setBackgroundResource(R.drawable.menu_settings);
                }
                textView.setTextSize(16.0f);
                textView.setTypeface(App.typeFace);
                textView.setVisibility(View.GONE);
                textView2.setTextSize(16.0f);
                textView2.setPadding(0, 20, 0, 20);
            }
            return rowView;
        }
    }
}
