/*
 * Binds a list of Note objects to RecyclerView rows and lets the user insert a new item after a
 * chosen row. Rows whose getType() is true are drawn as right-aligned blue headers; the rest are
 * drawn as items with a date, an optional price and a colored indicator. The adapter keeps the
 * caller's list object and changes it in place through updateAdapter and AddData, so the caller
 * sees every change. AddData opens a dialog, inserts the typed item just after the chosen row,
 * then writes the whole list back to AppDatabase with fresh serial numbers.
 */
package com.welvodor.shoppinglist.presenter.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.presenter.MainPresenter2;
import com.welvodor.shoppinglist.view.activities.HomeListActivity;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeListActivityAdapter extends RecyclerView.Adapter<HomeListActivityAdapter.NoteHolder> implements MainActivityView {
    private List<Note> noteList;
    private NoteDeleteListener noteDeleteListener;
    /**
     * Formats the current time for notes created in AddData.
     */
    SimpleDateFormat simpleDateFormat;
    MainPresenter2 mPresenter;
    UserPreferences mDatabase;
    Context mContext;
    int tempCount = 0;
    /**
     * Database handle used by AddData to delete and re-insert notes.
     */
    AppDatabase db;

    /**
     * The four MainActivityView callbacks are empty, so anything the presenter reports through
     * them has no effect on this adapter.
     */
    @Override
    public void showLoginActivity() {
    }

    @Override
    public void clearEdittext() {
    }

    @Override
    public void setAdapter(List<Note> notes) {
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * The list is kept by reference, not copied, so later changes here also change the caller's
     * list.
     */
    public HomeListActivityAdapter(List<Note> noteList, NoteDeleteListener noteDeleteListener, Context mContext) {
        this.noteList = noteList;
        this.noteDeleteListener = noteDeleteListener;
        this.simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
        this.mContext = mContext;
        // The presenter gets this adapter as its view, with a null third argument.
        mPresenter = new MainPresenter2(this, mContext, null);
        mDatabase = new UserPreferencesImpl();
        db = AppDatabase.getAppDatabase(mContext);

    }

    @Override
    public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_list_activity_adapter_item, parent, false));
    }


    @Override
    public void onBindViewHolder(NoteHolder holder, int position) {
        Note note = noteList.get(position);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Header rows put the note text in tvDate and hide tvNote. INVISIBLE still keeps tvNote's
        // space in the layout.
        if (note.getType()) {

            param.gravity = Gravity.RIGHT;
            holder.LLNote.setGravity(Gravity.RIGHT);
            holder.myCardView.setBackgroundResource(R.drawable.white);
            holder.viewIndicator.setVisibility(View.INVISIBLE);
            holder.tvDate.setText(note.getNote());
            holder.tvDate.setLayoutParams(param2);
            holder.tvDate.setTextColor(Color.BLUE);
            holder.tvDate.setTextSize(14);
            holder.tvNote.setVisibility(View.INVISIBLE);
            holder.tv_price.setVisibility(View.GONE);

            // These sizes replace the fixed 14 set above, so tvDate ends at App.fontSize - 3. For
            // example, a font size of 18 gives 15.
            holder.tvNote.setTextSize(App.fontSize);
            holder.tvDate.setTextSize(App.fontSize - 3);

            // Resource 0 clears the card background, so header rows end with no background
            // drawable.
            holder.myCardView.setBackgroundResource(0);
            holder.imgDelete.setImageResource(R.drawable.ic_close);
            holder.imgDelete.setRotation(45);
            holder.tv_price.setVisibility(View.GONE);


        } else {
            holder.tv_price.setText(String.valueOf(note.getC_price()));
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.viewIndicator.setVisibility(View.VISIBLE);
            holder.tvNote.setText(note.getNote());
            holder.tvDate.setText(note.getDate());
            holder.tvDate.setLayoutParams(param);
            holder.tvDate.setTextColor(Color.BLACK);
            holder.tvNote.setTextColor(Color.BLACK);
            holder.tvNote.setVisibility(View.VISIBLE);

            holder.tvNote.setTextSize(App.fontSize);
            holder.tvDate.setTextSize(App.fontSize - 3);

            // The static tabColor is read at bind time, so rows bound after it changes pick up the
            // new color.
            holder.viewIndicator.setBackgroundColor(HomeListActivity.tabColor);


            holder.imgDelete.setImageResource(R.drawable.ic_plus);
            holder.imgDelete.setRotation(0);

            // This check decides the final price visibility for item rows and overrides the
            // VISIBLE set earlier in this branch.
            if (App.isPriceOn) {
                holder.tv_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_price.setVisibility(View.GONE);
            }
        }


        // Both branches share the app-wide typeface.
        holder.tvDate.setTypeface(App.typeFace);
        holder.tvNote.setTypeface(App.typeFace);

    }


    @Override
    public int getItemCount() {
        return noteList.size();
    }

    public class NoteHolder extends RecyclerView.ViewHolder {
        View viewIndicator;
        TextView tvNote;
        TextView tvDate;
        ImageView imgDelete;
        TextView tv_price;
        public LinearLayout LLNote;
        CardView myCardView;

        public NoteHolder(View itemView) {
            super(itemView);
            // A holder marked non-recyclable is not reused for another position, so views styled
            // for a header never carry over to an item row.
            setIsRecyclable(false);
            viewIndicator = itemView.findViewById(R.id.viewIndicator);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvDate = itemView.findViewById(R.id.tvDate);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            tv_price = itemView.findViewById(R.id.tv_price);
            LLNote = itemView.findViewById(R.id.LLNote);
            myCardView = itemView.findViewById(R.id.myCardView);

            // imgDelete is always hidden in this adapter, so the icon and rotation set in
            // onBindViewHolder never show.
            imgDelete.setVisibility(View.GONE);
        }
    }

    public interface NoteDeleteListener {
        void onNoteDeleteClicked(Note note);
    }

    /**
     * Clears and refills the adapter's own list object. The argument must be a different list,
     * because passing the same object would empty it before addAll runs.
     */
    public void updateAdapter(List<Note> notesList) {
        noteList.clear();
        noteList.addAll(notesList);
        notifyDataSetChanged();
    }

    /**
     * Drop-down rows that show a two-line label chosen by the string value at each position.
     */
    class BuyStateMenuAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public BuyStateMenuAdapter(Context context, int textViewResourceId, String[] values) {
            // Passes -1 as the layout resource because getView inflates its own row layout.
            super(context, -1, values);
            this.context = context;
            this.values = values;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and does not reuse convertView.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.menulistitems, parent, false);
            TextView textView = rowView.findViewById(R.id.mytitle);
            TextView textView2 = rowView.findViewById(R.id.mytitle2);
            ImageView imageView = rowView.findViewById(R.id.imageView1);

            // Only the values "1" and "2" set labels; any other value leaves the layout's default
            // text.
            if (TextUtils.equals(values[position], "1")) {
                // Builds the resource name from App.RenderFontPrefix and looks it up at runtime.
                // If no such string exists, getIdentifier returns 0 and getString throws
                // Resources.NotFoundException.
                String label = mContext.getResources().getString(mContext.getResources().getIdentifier(App.RenderFontPrefix + "menu_a7", "string", mContext.getPackageName()));
                textView.setText(label);
                textView2.setText(mContext.getResources().getString(R.string.menu_b7));
            } else if (TextUtils.equals(values[position], "2")) {
                String label = mContext.getResources().getString(mContext.getResources().getIdentifier(App.RenderFontPrefix + "menu_a8", "string", mContext.getPackageName()));
                textView.setText(label);
                textView2.setText(mContext.getResources().getString(R.string.menu_b8));
            }

            textView.setTypeface(App.typeFace);
            textView.setTextSize(16);
            textView2.setTextSize(12);
            imageView.setBackgroundResource(R.drawable.ic_plus);
            return rowView;
        }
    }

    /**
     * Shows a dialog with a text field. On OK with non-empty text, it inserts a note right after
     * row pos and saves the whole list again.
     */
    public void AddData(final Context Ctxt, final int pos) {
        LayoutInflater li = (LayoutInflater) Ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.custom_dialog_layout, null);

        TextView mydilogtittle ;
        EditText temp ;
        mydilogtittle = promptsView.findViewById(R.id.title);
        mydilogtittle.setText("Add your item.");
        mydilogtittle.setTextColor(Color.BLACK);
        mydilogtittle.setTextSize(17);
        temp = promptsView.findViewById(R.id.editText);
        temp.setHint("Type Here");

        new AlertDialog.Builder(Ctxt)
                .setView(promptsView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Empty input does nothing. Whitespace-only input is not empty and is
                        // saved.
                        if (TextUtils.equals(temp.getText().toString(), "")) {

                        } else {
                            // The new note copies the id and title of the row at pos, takes the
                            // typed text, and is stamped with the current time. It passes false
                            // and 0 as the last two arguments.
                            Note note = new Note(noteList.get(pos).getId(), noteList.get(pos).getTitle(), temp.getText().toString(), simpleDateFormat.format(new Date()), false, 0);


                            // Stored rows matching the clicked row's id are removed first, so the
                            // loop below can re-insert them without duplicates.
                            db.userDao().deleteByGroupId(note.getId());
                            // Inserting at pos + 1 places the note directly below the tapped row.
                            // pos must be less than the list size.
                            noteList.add(pos + 1, note);


                            // renumber and re-store every note in list order
                            for (int i = 0; i < noteList.size(); i++) {

                                // Each note's serial becomes its list index. For example, with 3
                                // notes and pos 0, the new note takes serial 1 and the old notes
                                // at 1 and 2 become 2 and 3.
                                noteList.get(i).setC_serial(i);
                                db.userDao().insertNote(noteList.get(i));

                            }

                            // A full refresh is needed because the inserted note shifts every
                            // later position.
                            notifyDataSetChanged();

                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();


    }
}
