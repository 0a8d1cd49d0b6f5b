/*
 * Runs HomeActivity under Robolectric against a fresh database seeded with groups 100 and 200. It
 * checks the card list, card taps, each long-press menu action and each main-menu row, by the
 * intents they start or the rows they change. Menu dialogs are driven through their list views,
 * and the main looper is idled after each action so posted work finishes before the assertions.
 */
package com.welvodor.shoppinglist.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.TestDatabase;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {
    AppDatabase db;
    HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // AppDatabase keeps one instance per process, so each test takes a fresh one before
        // seeding.
        db = TestDatabase.fresh();
        // Set before the activity is built, since the card totals checked below rely on it.
        App.isPriceOn = true;
        // Two lists, each a heading and bought items with prices.
        db.userDao().insertNote(new Note(100, "Market", "Fruit", "d1", true, 0, 0, false),
                new Note(100, "Market", "Apple", "d1", false, 1, 3, true),
                new Note(100, "Market", "Pear", "d1", false, 2, 5, true),
                new Note(200, "Party", "Drinks", "d2", true, 0, 0, false),
                new Note(200, "Party", "Juice", "d2", false, 1, 10, true));
        // setup runs create through resume, and visible attaches the window, so the RecyclerView
        // lays out its holders.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String card(int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewNote);
        // Works only for a position that has a bound view holder; otherwise
        // findViewHolderForAdapterPosition gives null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Picks a row of the dialog list that is showing. */
    static void pick(int row) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A freshly built row view is passed so the click reaches the dialog's item listener as a
        // tap would.
        items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
        idle();
    }

    void longPress(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewNote);
        // The long click goes to the viewForeground child, which opens the card's menu dialog.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.viewForeground).performLongClick();
        idle();
    }

    @Test
    public void showsOneCardPerListNewestFirstWithItsTotal() {
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerViewNote)).getAdapter().getItemCount());
        // Group 200 comes first with Juice's 10 as its total; Market's total is Apple's 3 plus
        // Pear's 5, which is 8.
        assertEquals("Party", card(0, R.id.tvNote));
        assertEquals("10", card(0, R.id.tv_price));
        assertEquals("Market", card(1, R.id.tvNote));
        assertEquals("8", card(1, R.id.tv_price));
    }

    @Test
    public void tappingACardOpensItsList() {
        RecyclerView list = activity.findViewById(R.id.recyclerViewNote);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewForeground).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeListActivity.class.getName(), started.getComponent().getClassName());
        // The group id travels as a long extra; 0 is only the default used if it is missing.
        assertEquals(100, started.getLongExtra("GroupID", 0));
        assertEquals("Market", started.getStringExtra("Title"));
    }

    @Test
    public void longPressMenuRunsEachAction() {
        // Menu rows used here: 0 edits, 1 starts the zip job, 2 saves an image, 3 copies, 4 mails
        // and 5 deletes the list.
        longPress(1);
        pick(0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewListActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("EditList", edit.getStringExtra("Mode"));
        assertEquals(100, edit.getLongExtra("GroupID", 0));

        longPress(1);
        pick(1);
        assertEquals(ZipJobActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row 1 passes the group through the static App.listId.
        assertEquals(100, App.listId);

        longPress(1);
        pick(2);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        Uri image = Uri.parse("content://picked/list.png");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(image, saved);
        // The picked Uri is fed back as the document result, and the activity writes a PNG to the
        // stream registered for it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        byte[] png = saved.toByteArray();
        // After the first signature byte, bytes 1 to 3 of every PNG spell PNG.
        assertTrue(png.length > 100 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');

        longPress(1);
        pick(4);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("Market (Shopping List)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body lists the items and the total 8 from Apple and Pear.
        assertTrue(body, body.contains("Apple-------3 Ks") && body.contains("Total: 8"));

        longPress(1);
        // Copy runs before delete because the copy becomes the first card, which pushes Market to
        // position 2.
        pick(3);
        // The copy's group id is taken from the first row that getAll returns.
        List<Note> copy = db.userDao().getAllByGroupID(db.userDao().getAll().get(0).getId());
        assertEquals(3, copy.size());
        assertEquals("Market (Copy)", copy.get(0).getTitle());
        assertEquals("Pear", copy.get(2).getNote());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerViewNote)).getAdapter().getItemCount());

        longPress(2);
        pick(5);
        // Deleting removes every row of group 100, leaving the copy and Party.
        assertTrue(db.userDao().getAllByGroupID(100L).isEmpty());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerViewNote)).getAdapter().getItemCount());
    }

    @Test
    public void mainMenuStartsEachIntent() {
        // One expectation per main-menu row: a class name, a view Uri or, for the share row, an
        // action.
        String[] expected = {UnZipJobActivity.class.getName(), SettingsActivity.class.getName(),
                "https://play.google.com/store/apps/dev?id=DEVELOPER_ID", Intent.ACTION_SEND,
                "https://privacy.vendor-host.example/policy"};
        for (int row = 0; row < expected.length; row++) {
            activity.findViewById(R.id.btnLogout).performClick();
            idle();
            pick(row);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A started intent is an explicit component, a chooser wrapping the share intent, or a
            // bare data Uri; each branch checks its own kind.
            if (started.getComponent() != null) {
                assertEquals(expected[row], started.getComponent().getClassName());
            } else if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(expected[row], share.getAction());
                // The shared text must end with the app's package id.
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.welvodor.shoppinglist"));
            } else {
                assertEquals(expected[row], started.getDataString());
            }
        }
    }

    /** The mail counter runs 1, 2, 3, 4, 1; at 3 no ad is ready, so the mail still goes. */
    @Test
    public void adCounterCyclesAndNeverBlocksTheAction() {
        int[] counts = {1, 2, 3, 4, 1};
        for (int count : counts) {
            longPress(0);
            pick(4);
            // Every round still starts the mail, whatever the counter.
            assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
            assertEquals(count, PreferencesProvider.providePreferences().getInt("SendListMailJob", 0));
        }
    }
}
