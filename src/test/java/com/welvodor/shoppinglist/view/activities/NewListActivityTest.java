/*
 * Drives creating a shopping list end to end and checks the stored rows after each step.
 * HomeActivity's plus button asks for a title in a dialog and then opens NewListActivity. On that
 * screen the test adds, edits, renames and deletes rows. Helpers type into the edit card, tap
 * views inside RecyclerView rows, and read the current group's rows from the database. Each helper
 * idles the main looper, so posted work and adapter updates finish before the next assertion.
 */
package com.welvodor.shoppinglist.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.TestDatabase;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewListActivityTest {
    AppDatabase db;
    /**
     * Assigned only once the test starts the screen; enter, tapRow and rows all read it, so they
     * can't be called before that.
     */
    NewListActivity activity;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.fresh();
    }

    static void idle() {
        // Runs every task queued on the paused main looper; without it, work posted by a click
        // would still be pending at the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the edit card and presses its button. */
    void enter(String text) {
        ((EditText) activity.findViewById(R.id.edtNote)).setText(text);
        activity.findViewById(R.id.btnAddNote).performClick();
        idle();
    }

    void tapRow(int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewNote);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the screen is made visible first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    List<Note> rows() {
        // Rows stored under the screen's group_id; in the assertions, index 0 is the group row
        // (type true) and later indexes follow in list order.
        return db.userDao().getAllByGroupID(activity.group_id);
    }

    @Test
    public void plusButtonAsksForATitleAndEditsTheNewList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.fab).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Weekly");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NewListActivity.class.getName(), started.getComponent().getClassName());

        // visible() attaches the window so the RecyclerView lays out its rows and tapRow finds
        // view holders.
        activity = Robolectric.buildActivity(NewListActivity.class, started).setup().visible().get();
        // On this screen btnLogout switches the edit card to adding a group, as shown by the
        // group-title toast below and the later "Bakery" group.
        activity.findViewById(R.id.btnLogout).performClick();
        enter("");
        assertEquals("Please, enter the group title.", ShadowToast.getTextOfLatestToast());
        enter("Fruit");
        tapRow(0, R.id.imgDelete);
        enter("Apple");
        // Two rows: the "Fruit" group and the "Apple" item under it.
        assertEquals(2, rows().size());
        assertTrue(rows().get(0).getType());
        assertEquals("Apple", rows().get(1).getNote());
        // Item rows also carry the list title typed in the dialog.
        assertEquals("Weekly", rows().get(1).getTitle());

        // Tapping the row body loads it into the edit card, so the next entry replaces "Apple"
        // instead of adding a third row.
        tapRow(1, R.id.viewForeground);
        enter("Green Apple");
        assertEquals("Green Apple", rows().get(1).getNote());

        // Tapping the title makes the next entry a rename, which must reach the stored rows.
        activity.findViewById(R.id.tvTitle).performClick();
        enter("Weekend");
        assertEquals("Weekend", rows().get(0).getTitle());
        // A group added after the rename keeps the new title on every row.
        activity.findViewById(R.id.btnLogout).performClick();
        enter("Bakery");
        for (Note row : rows()) {
            assertEquals("Weekend", row.getTitle());
        }

        // Removes the row at position 2, taking the list from 3 rows to 2.
        tapRow(2, R.id.imgDelete);
        assertEquals(2, rows().size());
        RecyclerView list = activity.findViewById(R.id.recyclerViewNote);
        // Each pass long-clicks the first row, then deletes it, counting down 1 then 0 until the
        // list is empty.
        for (int left = 1; left >= 0; left--) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewForeground).performLongClick();
            tapRow(0, R.id.imgDelete);
            assertEquals(left, rows().size());
        }
    }
}
