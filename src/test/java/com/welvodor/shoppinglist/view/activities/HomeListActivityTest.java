/*
 * Drives HomeListActivity for group 7 with real touch events: a row is swiped right, the button
 * SwipeController leaves is tapped, and the price dialog is confirmed, which moves the item from
 * the Buy tab to Done. The test then switches tabs and swipes the item back. It checks both tabs
 * in the database, the shown total, and that tab switching adds no item decorations.
 */
package com.welvodor.shoppinglist.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.TestDatabase;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeListActivityTest {
    AppDatabase db;
    HomeListActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.fresh();
        db.userDao().insertNote(new Note(7, "Market", "Dairy", "d", true, 0, 0, false),
                new Note(7, "Market", "Milk", "d", false, 1, 0, false),
                new Note(7, "Market", "Eggs", "d", false, 2, 4, true));
        // The screen takes the group as a long GroupID extra and the title as Title.
        Intent open = new Intent().putExtra("Title", "Market").putExtra("GroupID", 7L);
        activity = Robolectric.buildActivity(HomeListActivity.class, open).setup().visible().get();
        list = activity.findViewById(R.id.recyclerViewNote);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        // Each event is followed by a full draw, since the swipe state and the button rectangle
        // are only updated while rows are drawn.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Swipes the row to the right until its button shows, then taps the button. */
    void swipeAndTapButton(int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Touches land on the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, 20, y);
        // The finger moves from 20 to 460, which is 440 pixels right and past the 300 button
        // width, so release opens the left-side button.
        for (int x = 60; x <= 460; x += 100) {
            touch(MotionEvent.ACTION_MOVE, x, y);
        }
        touch(MotionEvent.ACTION_UP, 460, y);
        // Lets the row's settle animation finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        // x 100 lies inside the left button, which spans the row's first 300 pixels.
        touch(MotionEvent.ACTION_DOWN, 100, y);
        touch(MotionEvent.ACTION_UP, 100, y);
        idle();
    }

    String tab(List<Note> rows) {
        StringBuilder names = new StringBuilder();
        for (Note note : rows) {
            names.append(note.getNote()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void swipedItemMovesToDoneWithItsPrice() {
        App.isPriceOn = true;
        // Before the swipe the Buy tab shows Dairy and Milk, so position 1 is Milk.
        assertEquals(2, list.getAdapter().getItemCount());
        swipeAndTapButton(1);
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field keeps nine digits, so a longer price still fits an int.
        ((EditText) price.findViewById(R.id.editText)).setText("12345678901");
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Only the heading stays on the Buy tab, while the Done rows now include Milk.
        assertEquals("Dairy", tab(activity.noteListTemp));
        assertEquals("Dairy Milk Eggs", tab(db.userDao().getAllByGroup_ID_Buy1(7L, 1)));

        // Switching tabs three times must not stack another item decoration.
        int decorations = list.getItemDecorationCount();
        activity.findViewById(R.id.btnAfterBuy).performClick();
        activity.findViewById(R.id.btnBeforeBuy).performClick();
        activity.findViewById(R.id.btnAfterBuy).performClick();
        idle();
        assertEquals(decorations, list.getItemDecorationCount());
        // The dialog kept 123456789, and adding Eggs' 4 gives 123456793.
        assertEquals("123456793", ((Button) activity.findViewById(R.id.btnLogout)).getText().toString());
        // Swiping row 1 again, now on the Done tab, sends Milk back to Buy.
        swipeAndTapButton(1);
        assertEquals("Dairy Milk", tab(db.userDao().getAllByGroup_ID_Buy1(7L, 0)));
        assertEquals("4", ((Button) activity.findViewById(R.id.btnLogout)).getText().toString());
        // Moving back clears Milk's price, so the total returns to Eggs' 4.
        assertTrue(db.userDao().getAllByGroup_ID_Buy1(7L, 0).get(1).getC_price() == 0);
    }
}
