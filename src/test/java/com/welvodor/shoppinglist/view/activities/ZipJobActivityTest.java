/*
 * Tests exporting the current list to a password-protected zip and importing it back. setUp stores
 * three rows under group 42 and points App.listId at them. exportZip runs ZipJobActivity until it
 * is ready, answers its create-document request with a temp file and returns the zip. The tests
 * either open that zip with zip4j or pass it to importZip, which runs UnZipJobActivity the same
 * way with an open-document request. Both screens work off the main thread, so waitFor alternates
 * idling the main looper with short sleeps until the expected UI state appears.
 */
package com.welvodor.shoppinglist.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.TestDatabase;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ZipJobActivityTest {
    /**
     * Group id of the seeded rows; the import tests use it to tell the original group from the
     * imported one.
     */
    private static final long GROUP = 42L;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.fresh();
        // One group row (type true) and two items priced 1500 and 300, with Milk marked bought;
        // the round trip must keep all of these.
        db.userDao().insertNote(new Note(GROUP, "Weekly", "Fruits", "01/02/2024", true, 0, 0, false),
                new Note(GROUP, "Weekly", "Apples", "01/02/2024", false, 1, 1500, false),
                new Note(GROUP, "Weekly", "Milk", "01/02/2024", false, 2, 300, true));
        // The export screen exports the list that App.listId names.
        App.listId = GROUP;
    }

    @Test
    public void exportSavesEncryptedZipWithTheListRows() throws Exception {
        File zip = exportZip("secret");
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Opened with the export's password; isEncrypted confirms the entries need one.
        ZipFile zipFile = new ZipFile(zip, "secret".toCharArray());
        assertTrue(zipFile.isEncrypted());
        File out = tmp.newFolder();
        // The zip holds an SQLite file, Export.dat, whose tbl_Main table the test queries
        // directly.
        zipFile.extractFile("Export.dat", out.getPath());
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(new File(out, "Export.dat").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        // Ordered by c_serial so rows come back in list order; other_1 holds each row's price (0,
        // 1500, 300).
        try (Cursor c = sql.rawQuery("SELECT c_group, c_title, c_note, other_1 FROM tbl_Main ORDER BY c_serial", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
            }
        }
        sql.close();
        assertEquals(List.of("42|Weekly|Fruits|0", "42|Weekly|Apples|1500", "42|Weekly|Milk|300"), rows);
    }

    @Test
    public void exportOfARowThatCannotBeWrittenShowsAnErrorAndKeepsSaveOff() throws Exception {
        // A fourth row built with the shorter Note constructor, which this test expects the export
        // to fail on.
        db.userDao().insertNote(new Note(GROUP, "Eggs", "01/02/2024", false));
        Activity a = Robolectric.buildActivity(ZipJobActivity.class).setup().get();
        // Save is disabled while the export is being prepared and must stay so after the error.
        assertFalse(a.findViewById(R.id.btn_save).isEnabled());
        waitFor(() -> "Error! Try Again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void importAddsTheZipRowsAsNewList() throws Exception {
        // Round trip: export, then import with the same password.
        importZip(exportZip("secret"), "secret");
        assertEquals("Done Successfully!", ShadowToast.getTextOfLatestToast());
        List<Note> groups = db.userDao().getAll();
        // The original group plus exactly one new one.
        assertEquals(2, groups.size());
        // The order of getAll is not assumed, so the new id is whichever of the two is not GROUP.
        long newGroup = groups.get(0).getId() == GROUP ? groups.get(1).getId() : groups.get(0).getId();
        assertNotEquals(GROUP, newGroup);
        List<String> rows = new ArrayList<>();
        for (Note n : db.userDao().getAllByGroupID(newGroup)) {
            rows.add(n.getTitle() + "|" + n.getNote() + "|" + n.getC_price() + "|" + n.getType() + "|" + n.isC_buy());
        }
        assertEquals(List.of("Weekly|Fruits|0|true|false", "Weekly|Apples|1500|false|false",
                "Weekly|Milk|300|false|true"), rows);
    }

    @Test
    public void importWithWrongPasswordOrWithoutTheListAddsNothing() throws Exception {
        File zip = exportZip("secret");
        importZip(zip, wrongPassword(zip));
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        // Nothing added: still one group holding its three rows.
        assertEquals(1, db.userDao().getAll().size());
        assertEquals(3, db.userDao().getAllByGroupID(GROUP).size());
        // The export left its Export.dat behind; a zip without one must not import that.
        File other = new File(tmp.getRoot(), "other.zip");
        // zip4j writes the archive on addFile; it is not encrypted and has no Export.dat entry.
        new ZipFile(other).addFile(tmp.newFile("notes.txt"));
        // An empty password, since other.zip is not encrypted.
        importZip(other, "");
        assertEquals(1, db.userDao().getAll().size());
    }

    /** Runs the export screen for App.listId and saves the zip into a temp file, which it returns. */
    private File exportZip(String password) throws Exception {
        Activity a = Robolectric.buildActivity(ZipJobActivity.class).setup().get();
        TextView title = a.findViewById(R.id.export_title);
        // Save is only usable once the background preparation has set this title.
        waitFor(() -> "Your Shopping List is prepared!".contentEquals(title.getText()));
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        a.findViewById(R.id.btn_save).performClick();
        // Save asks for a document to be created; the test answers that request itself.
        IntentForResult picked = waitForPicker(a);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picked.intent.getAction());
        File zip = tmp.newFile("list.zip");
        Uri uri = Uri.fromFile(zip);
        // The real file:// path goes through ParcelFileDescriptor, whose close needs java.io opened
        // to Robolectric on JDK 17; the registered stream writes the same file.
        shadowOf(a.getContentResolver()).registerOutputStream(uri, new FileOutputStream(zip));
        // RESULT_OK with the file's uri is what makes the activity write the zip.
        shadowOf(a).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the write posted to the main looper finish before the file is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return zip;
    }

    private void importZip(File zip, String password) throws Exception {
        Activity a = Robolectric.buildActivity(UnZipJobActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        a.findViewById(R.id.btn_save).performClick();
        IntentForResult picked = waitForPicker(a);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picked.intent.getAction());
        // As in exportZip, delivering the uri as RESULT_OK is what starts the import.
        shadowOf(a).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ZipCrypto checks a password by one byte, so pick a wrong one that zip4j rejects as such. */
    private String wrongPassword(File zip) throws Exception {
        // Candidates that zip4j accepts, or rejects for another reason, are skipped; only a
        // WRONG_PASSWORD rejection gives the screen a wrong-password case to report.
        for (int i = 0; i < 50; i++) {
            try {
                new ZipFile(zip, ("wrong" + i).toCharArray()).extractFile("Export.dat", tmp.newFolder().getPath());
            } catch (ZipException e) {
                if (e.getType() == ZipException.Type.WRONG_PASSWORD) return "wrong" + i;
            }
        }
        throw new AssertionError("zip4j accepted every wrong password");
    }

    private static IntentForResult waitForPicker(Activity a) throws InterruptedException {
        // A one-element array, because the lambda can't assign a local variable.
        IntentForResult[] got = new IntentForResult[1];
        // Polls until the activity has started an activity for result, the document picker.
        waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return got[0];
    }

    /** Runs the main looper until the background work has posted what cond waits for (10 s at most). */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // 500 rounds of a 20 ms sleep; idling comes before each check, so results the worker has
        // posted are seen without an extra wait.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the background work");
    }
}
