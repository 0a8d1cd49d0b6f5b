/*
 * Binds Note objects to editable list rows and drives an add/edit card that lives in the hosting
 * Activity's layout rather than in the rows. Rows whose getType() is true are groups with a plus
 * button; the rest are items with a close button and an optional price. Tapping a row loads its
 * text into the shared card and records its position in NewListActivity.pos. Tapping a row's
 * button either deletes the note from the database and the list, or for a group not marked by a
 * long press, switches the card to add mode through AddData. Deletions change the caller's list in
 * place and are reported through NoteDeleteListener.
 */
package com.welvodor.shoppinglist.presenter.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.presenter.MainPresenter2;
import com.welvodor.shoppinglist.view.activities.HomeActivity;
import com.welvodor.shoppinglist.view.activities.NewListActivity;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteHolder> implements MainActivityView {
    private List<Note> noteList;
    private NoteDeleteListener noteDeleteListener;
    SimpleDateFormat simpleDateFormat;
    MainPresenter2 mPresenter;
    UserPreferences mDatabase;
    Context mContext;
    /**
     * These four views belong to the host Activity's layout and are shared by every row.
     */
    CardView cardAddNote;
    Button btnAddNote;
    EditText edtNote;
    TextView tv_state;
    int tempCount = 0;
    AppDatabase db;

    /**
     * Status texts for the shared tv_state view, chosen once in the constructor by language.
     */
    String state5, state3, state4;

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
     * mContext must be an Activity whose layout contains the four card views, otherwise the cast
     * fails or the lookups return null.
     */
    public NotesAdapter(List<Note> noteList, NoteDeleteListener noteDeleteListener, Context mContext) {
        this.noteList = noteList;
        this.noteDeleteListener = noteDeleteListener;
        this.simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
        this.mContext = mContext;
        mPresenter = new MainPresenter2(this, mContext, null);

        mDatabase = new UserPreferencesImpl();
        db = AppDatabase.getAppDatabase(mContext);

        Activity act = (Activity) mContext;

        cardAddNote = act.findViewById(R.id.cardAddNote);

        btnAddNote = act.findViewById(R.id.btnAddNote);
        edtNote = act.findViewById(R.id.edtNote);
        tv_state = act.findViewById(R.id.tv_state);
        // Only the exact string "English" selects the English texts; any other value selects the
        // other set. A null currentLang throws NullPointerException.
        if (App.currentLang.equals("English")) {

            state4 = mContext.getResources().getString(R.string.eng_state_4);
            state3 = mContext.getResources().getString(R.string.eng_state_3);
            state5 = mContext.getResources().getString(R.string.eng_state_5);
        } else {

            state4 = mContext.getResources().getString(R.string.zuni_state_4);
            state3 = mContext.getResources().getString(R.string.zuni_state_3);
            state5 = mContext.getResources().getString(R.string.zuni_state_5);
        }
    }

    @Override
    public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notes, parent, false));
    }

    @Override
    public void onBindViewHolder(NoteHolder holder, int position) {
        Note note = noteList.get(position);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Group rows hide the date, show the note text in blue at wrap-content width, and use a
        // plus icon.
        if (note.getType()) {

            holder.LLNote.setGravity(Gravity.RIGHT);
            holder.myCardView.setBackgroundColor(Color.WHITE);
            holder.myCardView.setBackgroundResource(R.drawable.white);
            holder.viewIndicator.setVisibility(View.INVISIBLE);
            holder.tvNote.setText(note.getNote());
            holder.tvNote.setLayoutParams(param2);
            holder.tvNote.setTextColor(Color.BLUE);
            holder.tvDate.setVisibility(View.GONE);
            holder.viewForeground.setGravity(Gravity.CENTER_VERTICAL);

            // A new random opaque color is picked on every bind, so a group's indicator changes
            // each time the list refreshes.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            holder.viewIndicator.setBackgroundColor(color);
            holder.imgDelete.setImageResource(R.drawable.ic_plus);
            holder.imgDelete.setRotation(0);
            holder.tv_price.setVisibility(View.GONE);

            holder.tvNote.setTextSize(App.fontSize);
            holder.tvDate.setTextSize(App.fontSize - 3);

        } else {
            // Item rows show their date, a black indicator and a rotated close icon.
            holder.viewIndicator.setVisibility(View.VISIBLE);
            holder.tvNote.setText(note.getNote());
            holder.tvDate.setText(note.getDate());
            holder.tvNote.setTextColor(Color.BLACK);

            holder.viewIndicator.setBackgroundColor(Color.BLACK);


            holder.imgDelete.setImageResource(R.drawable.ic_close);
            holder.imgDelete.setRotation(45);
            holder.tv_price.setText(String.valueOf(note.getC_price()));

            // Price visibility follows the global App.isPriceOn switch at bind time.
            if (!App.isPriceOn) {
                holder.tv_price.setVisibility(View.GONE);

            } else {
                holder.tv_price.setVisibility(View.VISIBLE);
            }

            holder.tvNote.setTextSize(App.fontSize);
            holder.tvDate.setTextSize(App.fontSize - 3);
        }

        // Only tvNote gets the app typeface; tvDate keeps the layout's font.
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
        public LinearLayout viewForeground;
        public LinearLayout LLNote;
        CardView myCardView;

        public NoteHolder(View itemView) {
            super(itemView);
            // A non-recyclable holder keeps its own views and tags, including the "Remove" tag a
            // long press sets on imgDelete.
            setIsRecyclable(false);
            viewIndicator = itemView.findViewById(R.id.viewIndicator);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvDate = itemView.findViewById(R.id.tvDate);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            tv_price = itemView.findViewById(R.id.tv_price);
            viewForeground = itemView.findViewById(R.id.viewForeground);
            LLNote = itemView.findViewById(R.id.LLNote);
            myCardView = itemView.findViewById(R.id.myCardView);

            viewForeground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Switches the shared card to update mode for a group or for an item.
                    // btnAddNote's tag records which mode is active.
                    if (noteList.get(getAdapterPosition()).getType()) {

                        tv_state.setText(state3);
                        btnAddNote.setTag("UpdateGroup");
                        edtNote.setHint("Edit your group here.");
                        btnAddNote.setText("Update Group");

                    } else {
                        btnAddNote.setTag("UpdateItem");
                        edtNote.setHint("Edit your item here.");
                        tv_state.setText(state5);
                        btnAddNote.setText("Update Item");
                    }
                    tv_state.setTypeface(App.typeFace);


                    // The position is published through a static field on NewListActivity, so the
                    // value is shared outside this adapter.
                    NewListActivity.pos = getAdapterPosition();
                    edtNote.setText(noteList.get(getAdapterPosition()).getNote());
                    // show the edit card with the clicked item's text
                    edtNote.requestFocus();
                    // Selecting all the loaded text lets the next keystroke replace it.
                    edtNote.selectAll();
                    cardAddNote.setVisibility(View.VISIBLE);

                }
            });

            viewForeground.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Marks only this row's button for removal. Returning true consumes the long
                    // press, so no click fires after it.
                    imgDelete.setTag("Remove");
                    imgDelete.setImageResource(R.drawable.ic_close);
                    imgDelete.setRotation(45);

                    return true;
                }
            });

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap before the list lays out again has no position; it is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Stores the position in the same shared static field the row click uses.
                    NewListActivity.pos = getAdapterPosition();
                    if (noteList.get(getAdapterPosition()).getType()) {
                        try {
                            // A group button never long-pressed has a null tag, so toString
                            // throws. The catch block below then takes the same add path as a
                            // non-"Remove" tag.
                            if (TextUtils.equals(v.getTag().toString(), "Remove")) {
                                // The note is deleted from the database before it leaves the list,
                                // and the listener receives it while it is still at this position.
                                db.userDao().deleteNote(noteList.get(getAdapterPosition()));

                                noteDeleteListener.onNoteDeleteClicked(noteList.get(getAdapterPosition()));

                                noteList.remove(getAdapterPosition());
                                notifyDataSetChanged();

                                // A static flag on HomeActivity, set only when a group is removed.
                                HomeActivity.IsRefresh = true;
                            } else {

                                // Tapping a group's plus button opens the shared card in add mode
                                // and shows the state4 text.
                                AddData(v.getContext(), getAdapterPosition());
                                tv_state.setText(state4);
                                tv_state.setTypeface(App.typeFace);
                            }

                        } catch (Exception error) {

                            AddData(v.getContext(), getAdapterPosition());
                            tv_state.setText(state4);
                            tv_state.setTypeface(App.typeFace);
                        }


                    } else {

                        // Item rows have no confirmation step: one tap deletes the note from the
                        // database, notifies the listener and removes it from the list.
                        db.userDao().deleteNote(noteList.get(getAdapterPosition()));
                        noteDeleteListener.onNoteDeleteClicked(noteList.get(getAdapterPosition()));
                        noteList.remove(getAdapterPosition());
                        notifyDataSetChanged();

                    }

                }
            });
        }
    }

    public interface NoteDeleteListener {
        void onNoteDeleteClicked(Note note);
    }

    /**
     * Clears and refills the adapter's own list object. Passing that same object would empty it
     * before addAll.
     */
    public void updateAdapter(List<Note> notesList) {
        noteList.clear();
        noteList.addAll(notesList);
        notifyDataSetChanged();
    }

    /**
     * Puts the shared card into add mode with an empty field and the "AddItem" tag, the same tag
     * scheme the row click uses for updates.
     */
    public void AddData(final Context Ctxt, final int pos) {
        btnAddNote.setTag("AddItem");
        edtNote.setText("");
        edtNote.requestFocus();
        cardAddNote.setVisibility(View.VISIBLE);
        edtNote.setHint("Add your item here.");

        btnAddNote.setText("Add Item");


    }
}
