/*
 * Shows each Note as a card with its title, its date and, when enabled, its summed price, using
 * the typeface and font size held in App. A tap opens HomeListActivity for that note and passes
 * its title and id as the Title and GroupID extras. A long press copies the position and the list
 * into App's static fields, then runs the callback the host supplied, which reads them back. The
 * adapter keeps the caller's list object and later refills that same object in updateAdapter.
 */
package com.welvodor.shoppinglist.presenter.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvodor.shoppinglist.view.activities.HomeListActivity;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import java.util.List;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.NoteHolder> implements MainActivityView {
    String ChangedCodeNum;
    int tempCount = 0;
    Runnable longPressMenuCallback;
    MainPresenter2 mPresenter;
    UserPreferences mDatabase;
    AppDatabase db;

    private List<Note> noteList;
    private NoteDeleteListener noteDeleteListener;
    private Context mContext;

    String mode;

    /**
     * Stores the given list reference, not a copy, so changes made through updateAdapter also
     * appear in the caller's list, and the long-press menu sees the same object through
     * App.noteList.
     */
    public HomeActivityAdapter(List<Note> noteList, NoteDeleteListener noteDeleteListener, Context context, String mode, Runnable longPressMenuCallback) {
        this.noteList = noteList;
        this.noteDeleteListener = noteDeleteListener;
        this.mContext = context;
        mPresenter = new MainPresenter2(this, context, null);
        mDatabase = new UserPreferencesImpl();
        db = AppDatabase.getAppDatabase(context);
        this.mode = mode;
        this.longPressMenuCallback = longPressMenuCallback;
    }

    @Override
    public HomeActivityAdapter.NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_activity_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final NoteHolder holder, final int position) {
        final Note note = noteList.get(position);


        holder.viewIndicator.setVisibility(View.VISIBLE);

        holder.tvNote.setText(note.getTitle());
        holder.tvNote.setTypeface(App.typeFace);
        holder.tvDate.setText(note.getDate());
        holder.tvNote.setTextSize(App.fontSize);
        // Dates are drawn 3 units smaller than titles; with App.fontSize 16 the title is 16 and
        // the date 13.
        holder.tvDate.setTextSize(App.fontSize - 3);
        holder.viewIndicator.setBackgroundColor(Color.BLUE);


        // The icon is set on every bind, but the holder makes imgDelete INVISIBLE, so it keeps its
        // space without showing.
        holder.imgDelete.setImageResource(R.drawable.ic_close);
        holder.imgDelete.setRotation(45);
        // The price shows only when App.isPriceOn is true and the total is non-zero; a total of 0
        // leaves the field blank, while 250 shows as the text 250.
        if (App.isPriceOn == false) {
            holder.tv_price.setText("");
        } else if (note.getC_priceTotal() == 0) {
            holder.tv_price.setText("");
        } else
            holder.tv_price.setText(String.valueOf(note.getC_priceTotal()));
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    @Override
    public void showError(String errorMsg) {



    }

    @Override
    public void clearEdittext() {
    }

    @Override
    public void setAdapter(List<Note> noteList) {
    }

    @Override
    public void showLoginActivity() {
    }

    /**
     * Refills the held list in place and redraws every row; passing the held list itself empties
     * it, because clear runs before addAll copies from it.
     */
    public void updateAdapter(List<Note> noteList) {
        this.noteList.clear();
        this.noteList.addAll(noteList);
        notifyDataSetChanged();
    }

    public interface NoteDeleteListener {
        void onNoteDeleteClicked(Note note);
    }

    public class NoteHolder extends RecyclerView.ViewHolder {
        View viewIndicator;
        TextView tvNote, tvDate, tv_price;
        ImageView imgDelete;
        public LinearLayout viewForeground, LLNote;
        CardView myCardView;

        public NoteHolder(View itemView) {
            super(itemView);
            // Keeps RecyclerView from returning this holder to its reuse pool, so holders are not
            // handed on to other items.
            setIsRecyclable(false);
            viewIndicator = itemView.findViewById(R.id.viewIndicator);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvDate = itemView.findViewById(R.id.tvDate);
            tv_price = itemView.findViewById(R.id.tv_price);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            viewForeground = itemView.findViewById(R.id.viewForeground);
            LLNote = itemView.findViewById(R.id.LLNote);
            myCardView = itemView.findViewById(R.id.myCardView);

            viewForeground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the item at the holder's position when the click happens, not the
                    // position it had at bind, so moves made since then are followed.
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomeListActivity.class);
                    intent.putExtra("Title", noteList.get(getAdapterPosition()).getTitle());
                    intent.putExtra("GroupID", noteList.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            });
            viewForeground.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The long-press menu reads the selected item from these shared fields
                    App.position = getAdapterPosition();
                    // This is the adapter's own list object, so the menu acts on the same entries
                    // that are on screen.
                    App.noteList = noteList;
                    longPressMenuCallback.run();
                    // Returning true consumes the long press, so the tap listener above does not
                    // also open the list screen.
                    return true;
                }
            });
            imgDelete.setVisibility(View.INVISIBLE);
        }


    }

    public void LoadMenu(final int pos) {
    }


}
