/*
 * Exports the current shopping list as a zip file that the user saves through the system document
 * picker. When the screen opens, PrepareData runs on a background thread. If MyUtilities.IsOnline
 * reports a connection, it picks a random file name, recreates Export.dat with
 * MyUtilities.copyDataBase, empties its tbl_Main, and fills it with the notes of App.listId.
 * Tapping save runs ExportZip on another thread, which zips Export.dat into the temp folder and
 * posts message 3 to open a create-document picker. handleFolderPickerResult then copies the temp
 * zip to the chosen location.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipJobActivity extends AbstractActivity implements MainActivityView {

    /**
     * Holds the ZipJoBAdsCount counter that advances after each successful save.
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
    /**
     * Random base name set by PrepareData's worker. ExportZip, the save picker and both result
     * branches read it to locate the temp file "<fileName>.zip".
     */
    String fileName;
    AppDatabase db;
    private boolean isShared = false;
    private ActivityResultLauncher<Intent> folderPickerLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zip_job_activity);

        // Posts from the two worker threads arrive here on the main looper: what 1 shows msg.obj
        // as a toast, what 2 shows the prepared state and enables save, what 3 opens the save
        // picker, and what 4 does nothing.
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
                    btn_save.setEnabled(true);


                } else if (msg.what == 3) {

                    // Let the user pick where to save the zip file
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("application/zip");
                    // Suggests the random name made in PrepareData, whose worker has run
                    // before save is enabled.
                    intent.putExtra(Intent.EXTRA_TITLE, fileName + ".zip");
                    folderPickerLauncher.launch(intent);

                } else if (msg.what == 4) {

                }

            }
        };

        // A cancelled save deletes the temp zip so it does not remain in the temp folder.
        // RESULT_OK forwards the returned intent, and any other code shows a toast.
        folderPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            handleFolderPickerResult(data);
                        }
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        File destinationFile = new File(MyUtilities.getTempFolderPath(this), fileName + ".zip");
                        if (destinationFile.exists()) {
                            destinationFile.delete();
                        }
                    } else {
                        Toast.makeText(this, "Error picking folder", Toast.LENGTH_SHORT).show();
                    }

                }
        );


        db = AppDatabase.getAppDatabase(this);

        imgBack = findViewById(R.id.imgBack);
        export_progress = findViewById(R.id.export_progress);
        btn_save = findViewById(R.id.btn_save);
        edit_password = findViewById(R.id.edit_password);
        export_title = findViewById(R.id.export_title);
        password_title = findViewById(R.id.password_title);
        btn_share = findViewById(R.id.btn_share);
        // The hint is chosen by App.currentLang; anything other than exactly "English" gets the
        // alternate string.
        if (App.currentLang.equals("English")) {
            password_title.setText(getResources().getString(R.string.eng_password_suggest));
        } else {
            password_title.setText(getResources().getString(R.string.zuni_password_suggest));
        }


        initListener();

        // Runs in the background as soon as the screen opens. Save stays off until it has
        // prepared Export.dat.
        btn_save.setEnabled(false);
        PrepareData();


    }

    /**
     * Runs the same 1-to-4 cycle as the import screen under its own key: 0 or 4 becomes 1, and any
     * other value goes up by one, so 2 becomes 3.
     */
    private void doAdsCount() {

        int adsCount = mPreferences.getInt("ZipJoBAdsCount", 0);
        if (adsCount == 0 || adsCount == 4) {
            mPreferences.edit().putInt("ZipJoBAdsCount", 1).apply();
        } else {
            adsCount = adsCount + 1;
            mPreferences.edit().putInt("ZipJoBAdsCount", adsCount).apply();
        }

    }

    /**
     * Runs on the main thread with the Uri returned by ACTION_CREATE_DOCUMENT. The temp zip is
     * streamed to it in chunks of up to 1024 bytes, then deleted, and the screen closes. If
     * openOutputStream returns null or any step throws, the temp zip is left in place and the
     * screen stays open.
     */
    private void handleFolderPickerResult(Intent data) {
        Uri uri = data.getData();

        if (uri != null) {
            try {

                File sourceFile = new File(MyUtilities.getTempFolderPath(this), fileName + ".zip");

                FileInputStream copyInputStream = new FileInputStream(sourceFile);

                OutputStream outputStream = getContentResolver().openOutputStream(uri);

                if (outputStream != null) {
                    byte[] buffer = new byte[1024];
                    int length;

                    while ((length = copyInputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }

                    outputStream.flush();
                    outputStream.close();

                    copyInputStream.close();

                    sourceFile.delete();
                    Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();

                    doAdsCount();
                    finish();
                } else {

                    // Handle the case where the output stream is null
                    Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Builds the export database off the main thread. Each path ends by sending one message to
     * handler, and only message 2 enables save.
     */
    private void PrepareData() {
        final Thread thread = new Thread(() -> {
            try {
                if (MyUtilities.IsOnline(ZipJobActivity.this)) {
                    Random random = new Random();
                    // nextInt(800000001) returns 0 to 800000000, so num runs from 100000000 to
                    // 900000000 and always has nine digits; for example, 0 gives
                    // Shopping_List_100000000.
                    int num = random.nextInt(800000001) + 100000000;
                    fileName = "Shopping_List_" + num;
                    String path = MyUtilities.getDatabasePath(this) + "Export.dat";
                    File destinationFile = new File(path);
                    // The old Export.dat is removed first so that copyDataBase writes a fresh
                    // copy. If the copy fails, its IOException is only printed, and the existence
                    // check below sends the error message.
                    if (destinationFile.exists()) {
                        destinationFile.delete();
                    }
                    try {
                        MyUtilities.copyDataBase(this, "Export.dat", MyUtilities.getDatabasePath(this));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File dataFile = new File(path);
                    if (dataFile.exists()) {

                        DataBaseHelper myDb = new DataBaseHelper(this, "Export.dat");
                        SQLiteDatabase sqlExport = myDb.OpenMyWritableDatabase();

                        try {

                            // Empties tbl_Main in its own transaction before filling it, so the
                            // export holds only the rows added below. A failure here is swallowed
                            // and the inserts still run.
                            sqlExport.beginTransaction();
                            String clearDBQuery = "Delete from tbl_Main";
                            SQLiteStatement sqLiteStatement = sqlExport.compileStatement(clearDBQuery);
                            sqLiteStatement.executeInsert();
                            sqlExport.setTransactionSuccessful();
                        } catch (Exception e) {
                        } finally {
                            sqlExport.endTransaction();
                        }

                        // Only the notes of the list selected in App.listId are exported.
                        List<Note> note_List = db.userDao().getAllByGroupID(App.listId);
                        // Stays false unless the whole loop commits. An empty list commits zero
                        // rows and still counts as prepared.
                        boolean inserted = false;

                        try {
                            sqlExport.beginTransaction();

                            // All inserts share one transaction. If any single insert fails, every
                            // row is rolled back and an error is shown instead of "prepared".
                            for (int i = 0; i < note_List.size(); i++) {
                                String sql = "INSERT INTO tbl_Main (c_group,c_note,c_date,c_title,c_type,c_serial,c_flag,c_buy,other_1,other_2,other_3,other_4) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

                                SQLiteStatement statement = sqlExport.compileStatement(sql);

                                statement.clearBindings();

                                // Bind order matches the column list: the note id goes to c_group,
                                // c_flag is always 1, the price goes to other_1, and the last
                                // three other columns get empty strings. Booleans are written as
                                // "1" or "0".
                                statement.bindString(1, String.valueOf(note_List.get(i).getId()));
                                statement.bindString(2, String.valueOf(note_List.get(i).getNote()));
                                statement.bindString(3, note_List.get(i).getDate());
                                statement.bindString(4, note_List.get(i).getTitle());
                                statement.bindString(5, String.valueOf(note_List.get(i).getType() ? 1 : 0));
                                statement.bindString(6, String.valueOf(note_List.get(i).getC_serial()));
                                statement.bindString(7, String.valueOf(1));
                                statement.bindString(8, String.valueOf(note_List.get(i).isC_buy() ? 1 : 0));
                                statement.bindString(9, String.valueOf(note_List.get(i).getC_price()));
                                statement.bindString(10, "");
                                statement.bindString(11, "");
                                statement.bindString(12, "");

                                statement.executeInsert();
                            }
                            sqlExport.setTransactionSuccessful();
                            inserted = true;

                        } catch (Exception e) {

                        } finally {

                            sqlExport.endTransaction();
                        }

                        sqlExport.close();
                        myDb.close();

                        // Success posts what 2 to enable save; a failed insert posts what 1 with a
                        // retry message instead.
                        Message msg = inserted ? handler.obtainMessage(2, "Done") : handler.obtainMessage(1, "Error! Try Again.");
                        handler.sendMessage(msg);

                    } else {
                        Message msg = handler.obtainMessage(1, "Error! Try Again.");
                        handler.sendMessage(msg);
                    }

                } else {
                    Message msg = handler.obtainMessage(1, "No Internet Connection!");
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                // Any other exception in the worker sends what 1 with empty text, so the toast is
                // blank and save stays disabled.
                Message msg = handler.obtainMessage(1, "");
                handler.sendMessage(msg);
            }

        });
        thread.start();

    }

    /**
     * Builds <fileName>.zip in the temp folder from Export.dat on a background thread. An empty
     * password field gives a plain zip; otherwise the entry is encrypted with zip4j's ZIP_STANDARD
     * method using the typed characters. On success, what 3 opens the save picker; on failure, the
     * exception message is shown as a toast.
     */
    private void ExportZip() {
        final Thread thread = new Thread(() -> {
            try {

                File fileToZip = new File(MyUtilities.getDatabasePath(this) + "Export.dat");

                ZipParameters zipParameters = new ZipParameters();

                if (edit_password.getText().toString().isEmpty()) {
                    ZipFile zipFile = new ZipFile(MyUtilities.getTempFolderPath(this) + fileName + ".zip");
                    zipFile.addFile(fileToZip, zipParameters);
                } else {
                    zipParameters.setEncryptFiles(true);
                    zipParameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
                    ZipFile zipFile = new ZipFile(MyUtilities.getTempFolderPath(this) + fileName + ".zip", edit_password.getText().toString().toCharArray());
                    zipFile.addFile(fileToZip, zipParameters);
                }

                Message msg = handler.obtainMessage(3, "Done Zip");
                handler.sendMessage(msg);


            } catch (Exception e) {
                Message msg = handler.obtainMessage(1, e.getMessage());
                handler.sendMessage(msg);
            }

        });
        thread.start();

    }

    /**
     * Back closes the screen. Save clears isShared and starts ExportZip, and it can only be tapped
     * after PrepareData's message 2 has enabled the button.
     */
    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShared = false;
                ExportZip();
            }
        });
    }


    /**
     * Required by MainActivityView; no note list is shown on this screen.
     */
    @Override
    public void setAdapter(List<Note> noteList) {

    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Opens login with a fade transition and finishes this screen.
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
