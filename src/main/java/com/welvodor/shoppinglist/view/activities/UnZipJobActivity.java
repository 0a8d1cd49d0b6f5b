/*
 * Imports a shopping list from a zip file the user picks. The select button opens the system
 * document picker, and its result reaches handleFilePickerResult on the main thread. That method
 * copies the chosen file to ImportData.zip in the database folder, opens it with zip4j using the
 * typed password when the archive is encrypted, and extracts Export.dat beside it. Export.dat is
 * then opened as an SQLite database, and each tbl_Main row becomes a Note inserted through the
 * Room DAO. On success the screen closes, HomeActivity is flagged to refresh, and a counter in
 * shared preferences advances.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.database.DataBaseHelper;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.MyUtilities;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;
import com.welvodor.shoppinglist.presenter.Presenter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class UnZipJobActivity extends AbstractActivity implements MainActivityView {

    /**
     * Holds the UnZipJoBAdsCount counter that doAdsCount advances after each successful import.
     */
    SharedPreferences mPreferences = PreferencesProvider.providePreferences();

    ProgressBar export_progress;

    Handler handler;
    ImageView imgBack;
    Button btn_save;
    Button btn_share;
    EditText edit_password;
    TextView export_title;
    TextView password_title;
    String fileName;
    AppDatabase db;
    private boolean isShared = false;
    private ActivityResultLauncher<Intent> openFolderLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.un_zip_job_activity);

        // Runs on the main looper so that messages sent from any thread can touch views: what 1
        // shows msg.obj as a toast, what 2 shows the prepared title and hides the progress bar,
        // and the other codes do nothing.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // This is where you do your work in the UI thread.
                // Your worker tells you in the message what to do.
                super.handleMessage(msg);
                if (msg.what == 1) {
                    String toast = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();


                } else if (msg.what == 2) {
                    export_title.setText("Your Shopping List is prepared!");
                    export_progress.setVisibility(View.GONE);


                } else if (msg.what == 3) {

                } else if (msg.what == 4) {

                }

            }
        };

        // Registered in onCreate because the activity result API needs registration before the
        // activity starts. The callback passes a returned intent to handleFilePickerResult,
        // ignores a cancel silently, and shows a toast for any other result code.
        openFolderLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            handleFilePickerResult(data);
                        }
                    } else if (result.getResultCode() == RESULT_CANCELED) {

                    } else {
                        Toast.makeText(this, "Error picking folder", Toast.LENGTH_SHORT).show();
                    }

                }
        );


        // Room database that receives the imported notes.
        db = AppDatabase.getAppDatabase(this);

        imgBack = findViewById(R.id.imgBack);
        export_progress = findViewById(R.id.export_progress);
        btn_save = findViewById(R.id.btn_save);
        edit_password = findViewById(R.id.edit_password);
        export_title = findViewById(R.id.export_title);
        password_title = findViewById(R.id.password_title);
        btn_share = findViewById(R.id.btn_share);

        // Picks the password hint by App.currentLang; any value other than exactly "English" gets
        // the alternate string.
        if (App.currentLang.equals("English")) {
            password_title.setText(getResources().getString(R.string.eng_password_suggest_a));
        } else {
            password_title.setText(getResources().getString(R.string.zuni_password_suggest_a));
        }


        initListener();


    }

    /**
     * The copy, the extraction and the database reads all run on the main thread. A null Uri does
     * nothing. An I/O failure outside the zip and import blocks is caught at the end and shown as
     * "Error!".
     */
    private void handleFilePickerResult(Intent data) {
        Uri selectedFileUri = data.getData();
        if (selectedFileUri != null) {
            try {
                String path = MyUtilities.getDatabasePath(this);
                // The picked document is copied to a real file first because zip4j opens a File,
                // not a content stream. FileOutputStream overwrites any earlier ImportData.zip of
                // the same name.
                File destinationFile = new File(path, "ImportData.zip");
                // Open input and output streams
                InputStream copyInputStream = getContentResolver().openInputStream(selectedFileUri);
                FileOutputStream copyOutputStream = new FileOutputStream(destinationFile);

                // Copy the content
                byte[] buffer = new byte[1024];
                int length;

                // Copies in chunks of up to 1024 bytes until read returns no more bytes.
                while ((length = copyInputStream.read(buffer)) > 0) {
                    copyOutputStream.write(buffer, 0, length);
                }

                copyOutputStream.flush();
                copyOutputStream.close();

                copyInputStream.close();

                try {
                    ZipFile zipFile = new ZipFile(destinationFile);

                    // The password is applied only when zip4j reports the archive as encrypted, so
                    // text typed for a plain zip is ignored.
                    if (zipFile.isEncrypted()) {

                        zipFile.setPassword(edit_password.getText().toString().toCharArray());
                    }

                    // Only the entry named exactly "Export.dat" is used. An Export.dat left by an
                    // earlier run or export is removed first, so a zip without the entry imports
                    // nothing.
                    new File(MyUtilities.getDatabasePath(this), "Export.dat").delete();
                    FileHeader exportHeader = zipFile.getFileHeader("Export.dat");
                    if (exportHeader != null && !exportHeader.isDirectory()) {
                        zipFile.extractFile(exportHeader, MyUtilities.getDatabasePath(UnZipJobActivity.this));
                    }
                    // The copied zip is deleted on both success and zip error, so only the
                    // extracted Export.dat remains in the database folder.
                    destinationFile.delete();
                } catch (ZipException e) {
                    // zip4j marks a wrong password by the exception's type.
                    if (e.getType() == ZipException.Type.WRONG_PASSWORD) {
                        Toast.makeText(this, "Wrong Password!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    destinationFile.delete();
                    return;
                }

                // Checked after extraction: if the entry was missing or was a directory, the file
                // does not exist and the method ends without a toast.
                String exportPath = MyUtilities.getDatabasePath(this) + "Export.dat";
                File exportFile = new File(exportPath);
                if (exportFile.exists()) {
                    try {
                        DataBaseHelper myDb = new DataBaseHelper(this, "Export.dat");
                        SQLiteDatabase sqlExport = myDb.OpenMyWritableDatabase();
                        Cursor cursor = sqlExport.rawQuery("SELECT * FROM tbl_Main", null);
                        Long id = System.currentTimeMillis();
                        while (cursor.moveToNext()) {

                            // Columns are read by position, not by name: 1 note, 2 date, 3 title,
                            // 4 type, 5 serial, 7 buy, 8 price. This mirrors the column order
                            // written by ZipJobActivity, where other_1 holds the price.
                            String c_title = cursor.getString(3);
                            String c_note = cursor.getString(1);
                            String c_date = cursor.getString(2);
                            // Type and buy are stored as the text "0" or "1" and read back as true
                            // when greater than zero. A non-numeric value throws
                            // NumberFormatException, which the surrounding catch shows as a toast.
                            boolean c_type = Integer.parseInt(cursor.getString(4)) > 0;
                            int c_serial = Integer.parseInt(cursor.getString(5));
                            int c_price = Integer.parseInt(cursor.getString(8));
                            boolean c_buy = Integer.parseInt(cursor.getString(7)) > 0;

                            Note note = new Note(id, c_title, c_note, c_date, c_type, c_serial, c_price, c_buy);
                            db.userDao().insertNote(note);
                        }


                        cursor.close();
                        sqlExport.close();
                        myDb.close();

                        // finish only schedules the close, so the refresh flag, the toast and the
                        // counter update below still run.
                        finish();
                        HomeActivity.IsRefresh = true;
                        Toast.makeText(this, "Done Successfully!", Toast.LENGTH_LONG).show();
                        doAdsCount();

                    } catch (Exception e) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }


                }


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cycles the stored counter through 1 to 4. A missing value (0) or 4 becomes 1, and any other
     * value goes up by one, so 1→2, 2→3, 3→4, then 4→1.
     */
    private void doAdsCount() {
        int adsCount = mPreferences.getInt("UnZipJoBAdsCount", 0);
        if (adsCount == 0 || adsCount == 4) {
            mPreferences.edit().putInt("UnZipJoBAdsCount", 1).apply();
        } else {
            adsCount = adsCount + 1;
            mPreferences.edit().putInt("UnZipJoBAdsCount", adsCount).apply();
        }
    }


    /**
     * Back closes the screen. The save button is relabelled to start the import, and each tap
     * launches a new picker limited to application/zip documents.
     */
    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_save.setText("Select Zip File");
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/zip");
                openFolderLauncher.launch(intent);
            }
        });
    }


    /**
     * Required by MainActivityView; this screen shows no note list, so the method does nothing.
     */
    @Override
    public void setAdapter(List<Note> noteList) {

    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Opens the login screen with a fade transition and finishes this one, so back does not return
     * here.
     */
    @Override
    public void showLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void clearEdittext() {

    }

    /**
     * No presenter backs this screen, so the base class receives null.
     */
    @Nullable
    @Override
    Presenter getPresenter() {
        return null;
    }

}
