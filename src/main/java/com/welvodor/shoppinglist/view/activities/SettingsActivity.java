/*
 * Settings screen that shows and saves the app language, the item-price toggle and the font size
 * in shared preferences, mirroring each one in static App fields. It also opens the store listing
 * for this package and imports a sample list. The import copies Export.dat through MyUtilities
 * into the database folder and reads every row of its tbl_Main table. Each row is inserted as a
 * Note under one new group id. Font-size changes and a finished import set HomeActivity.IsRefresh
 * so the home screen reloads.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.database.DataBaseHelper;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.MyUtilities;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;
import com.welvodor.shoppinglist.presenter.Adapters.NotesAdapter;
import com.welvodor.shoppinglist.presenter.MainPresenter;
import com.welvodor.shoppinglist.presenter.Presenter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AbstractActivity implements MainActivityView  {
    ImageView imgBack;
    RecyclerView recyclerViewNote;
    Button buttonCheckUpdate,buttonAddSample;
    RadioButton radioEnglish,radioMyanmar;
    CheckBox checkboxItemPrice;
    List<Note> noteListTemp;
    String title;
    Long group_id;
    TextView tvTitle,tv_state;
    NotesAdapter mAdapter;
    MainPresenter mPresenter;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
    AppDatabase db;
    EditText edtNote;
    CardView cardAddNote;
    String mode;
    /**
     * Read during construction, so PreferencesProvider must be ready before this activity is
     * created.
     */
    SharedPreferences mPreferences = PreferencesProvider.providePreferences();
    RadioGroup fontSizeRadioGroup;
    public static int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        db= AppDatabase.getAppDatabase(this);
        imgBack = findViewById(R.id.imgBack);
        radioEnglish = findViewById(R.id.radioEnglish);
        radioMyanmar = findViewById(R.id.radioMyanmar);
        checkboxItemPrice = findViewById(R.id.checkboxItemPrice);
        buttonCheckUpdate= findViewById(R.id.buttonCheckUpdate);
        fontSizeRadioGroup= findViewById(R.id.fontSizeRadioGroup);
        buttonAddSample= findViewById(R.id.buttonAddSample);

        // Checks the radio button that matches App.fontSize; any value other than 14, 16, 18 or 20
        // shows 16. This runs before initListener attaches the change listener, so the initial
        // check saves nothing.
        if(App.fontSize==14)
        {
            fontSizeRadioGroup.check(R.id.radioFont14);
        } else if(App.fontSize==16)
        {
            fontSizeRadioGroup.check(R.id.radioFont16);
        } else if(App.fontSize==18)
        {
            fontSizeRadioGroup.check(R.id.radioFont18);
        } else if(App.fontSize==20)
        {
            fontSizeRadioGroup.check(R.id.radioFont20);
        }else{
            fontSizeRadioGroup.check(R.id.radioFont16);
        }

        initListener();
    }

    @Override
    Presenter getPresenter() {
        return mPresenter;
    }

    private void initListener() {

        // An empty or English stored value selects English, and any other value selects the second
        // radio. A missing key reads as the empty default, so a fresh install shows English.
        if(TextUtils.equals(mPreferences.getString("App_Language",""),"")||TextUtils.equals(mPreferences.getString("App_Language",""),null)||TextUtils.equals(mPreferences.getString("App_Language",""),"English"))
        {
            radioEnglish.setChecked(true);

        }else{
            radioMyanmar.setChecked(true);
        }

        if(mPreferences.getBoolean("Price_On",false))
        {
            checkboxItemPrice.setChecked(true);
        }else{
            checkboxItemPrice.setChecked(false);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        radioEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each language click sets the in-memory language, raises App.isChanged and
                // persists the choice; apply writes asynchronously.
                App.currentLang="English";
                App.isChanged=true;
                mPreferences.edit().putString("App_Language",App.currentLang).apply();
            }
        });

        radioMyanmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.isChanged=true;
                App.currentLang="Myanmar";
                mPreferences.edit().putString("App_Language",App.currentLang).apply();
            }
        });
        // The click has already toggled the box, so isChecked gives the new state. The preference
        // and App.isPriceOn follow that state.
        checkboxItemPrice.setOnClickListener(view -> {
            if(checkboxItemPrice.isChecked()){
                mPreferences.edit().putBoolean("Price_On",true).apply();
                checkboxItemPrice.setChecked(true);
                App.isPriceOn=true;
            }
            else{
                mPreferences.edit().putBoolean("Price_On",false).apply();
                checkboxItemPrice.setChecked(false);
                App.isPriceOn=false;
            }
        });

        buttonCheckUpdate.setOnClickListener(view -> {
            // Builds the store listing address from this package name and opens it with
            // ACTION_VIEW.
            safedkStartActivity(this,new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));

        });

        fontSizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each size case saves FontSize, updates App.fontSize, flags home for refresh and
                // shows a toast. Other ids are ignored.
                switch (checkedId) {
                    case R.id.radioFont14:
                        mPreferences.edit().putInt("FontSize",14).apply();
                        HomeActivity.IsRefresh=true;
                        App.fontSize=14;
                        Toast.makeText(getApplicationContext(), "14sp selected", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.radioFont16:
                        mPreferences.edit().putInt("FontSize",16).apply();
                        HomeActivity.IsRefresh=true;
                        App.fontSize=16;
                        Toast.makeText(getApplicationContext(), "16sp selected", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.radioFont18:
                        mPreferences.edit().putInt("FontSize",18).apply();
                        HomeActivity.IsRefresh=true;
                        App.fontSize=18;
                        Toast.makeText(getApplicationContext(), "18sp selected", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.radioFont20:
                        mPreferences.edit().putInt("FontSize",20).apply();
                        HomeActivity.IsRefresh=true;
                        App.fontSize=20;
                        Toast.makeText(getApplicationContext(), "20sp selected", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });

        buttonAddSample.setOnClickListener(view -> {

            // Any copy left by an earlier import is deleted before a fresh one is copied into the
            // database folder.
            String DST_PATH = MyUtilities.getDatabasePath(SettingsActivity.this)+"Export.dat";
            File outFile = new File(DST_PATH);
            if(outFile.exists())
            {
                outFile.delete();

            }

            try {
                MyUtilities.copyDataBase(SettingsActivity.this,"Export.dat",MyUtilities.getDatabasePath(SettingsActivity.this));
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                DataBaseHelper dbHelper = new DataBaseHelper(SettingsActivity.this,"Export.dat");
                SQLiteDatabase externalDb =dbHelper.OpenMyWritableDatabase();

                String selectQuery = "SELECT * FROM tbl_Main";
                Cursor cursor = externalDb.rawQuery(selectQuery, null);
                // Uses one timestamp id for the whole import, so all sample rows land in a single
                // new group.
                Long idGroup=System.currentTimeMillis();

                try {
                    // Reads columns by position: 1 subtitle, 2 created_at, 3 title, 4 type, 5
                    // serial, 7 buy and 8 price. Numeric columns are parsed from text, so "1"
                    // gives type true and "0" gives false. A non-numeric value throws and ends the
                    // import in the inner catch.
                    while (cursor.moveToNext()) {
                        String title=cursor.getString(3);
                        String subTitle=cursor.getString(1);
                        String created_at=cursor.getString(2);
                        boolean type=Integer.parseInt(cursor.getString(4))>0;
                        int serial=Integer.parseInt(cursor.getString(5));
                        int price=Integer.parseInt(cursor.getString(8));
                        boolean buy=Integer.parseInt(cursor.getString(7))>0;

                        // This constructor takes price and buy in addition to the six values used
                        // in NewListActivity.
                        Note note  = new Note(idGroup,title,subTitle,created_at,type,serial,price,buy);
                        db.userDao().insertNote(note);

                    }

                    // Reached only when every row imports; on an exception the cursor, database and
                    // helper stay open and rows already inserted stay in place.
                    cursor.close();
                    externalDb.close();
                    dbHelper.close();
                    Toast.makeText(SettingsActivity.this, "Done Successfully!", Toast.LENGTH_LONG).show();
                    HomeActivity.IsRefresh=true;


                }catch (Exception e)
                {
                    // Shows the exception text; rows inserted before the failure remain.
                    Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

                }



            }catch (Exception e)
            {
                // Catches failures opening the helper or database and shows their message.
                Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }

    private void initRecyclerView() {
        recyclerViewNote.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotesAdapter(new ArrayList<>(),mPresenter,this);
        recyclerViewNote.setAdapter(mAdapter);
    }

    @Override
    public void setAdapter(List<Note> noteList) {
        noteListTemp=noteList;
        mAdapter.updateAdapter(noteList);
    }

    @Override
    public void clearEdittext() {
        edtNote.setText("");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoginActivity() {
        // Opens the login screen with a fade and closes this one.
        safedkStartActivity(this,new Intent(this,LoginActivity.class));
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void safedkStartActivity(SettingsActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welvodor/shoppinglist/view/activities/SettingsActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
