/*
 * Shows one shopping list for creating or editing it. The Mode, Title and GroupID extras on the
 * launching intent either pick an existing list or lead to a fresh group id. A MainPresenter built
 * from these values loads the rows through setAdapter. One input card and one button serve five
 * actions, and the tag on the button decides which one runs. Adds and updates write through the
 * DAO and keep noteListTemp as the in-memory copy of the shown rows. They also set
 * HomeActivity.IsRefresh so the home screen reloads, while the static pos field gives the row
 * index that item adds and updates act on.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.presenter.Adapters.NotesAdapter;
import com.welvodor.shoppinglist.presenter.MainPresenter;
import com.welvodor.shoppinglist.presenter.Presenter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewListActivity extends AbstractActivity implements MainActivityView  {
    ImageView imgBack;
    RecyclerView recyclerViewNote;
    Button btnAddNote,btnAddGroup;
    /**
     * Holds the rows last passed to setAdapter. Inserts and edits change this list directly, so
     * its order is the order in which c_serial values are renumbered.
     */
    List<Note> noteListTemp;
    EditText edtNote;
    /**
     * state1 and state2 hold the prompt texts for the title editor and the group editor, in the
     * current language.
     */
    String mode,title,state1,state2;
    /**
     * Id shared by every row of this list. On a new list it is the creation time in milliseconds.
     */
    Long group_id;
    TextView tvTitle,tv_state;
    NotesAdapter mAdapter;
    MainPresenter mPresenter;
    /**
     * Formats the created_at text stored on each new or updated row.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
    AppDatabase db;
    CardView cardAddNote;
    /**
     * Index into noteListTemp used by AddItem, UpdateItem and UpdateGroup. It is static, so every
     * instance shares it, and nothing in this class assigns it.
     */
    public static int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_activity);
        tvTitle = findViewById(R.id.tvTitle);
        tv_state = findViewById(R.id.tv_state);
        tv_state.setTypeface(App.typeFace);
        title=getIntent().getStringExtra("Title");
        mode=getIntent().getStringExtra("Mode");
        // A missing GroupID extra reads as 0.
        group_id=getIntent().getLongExtra("GroupID",0);
        // Edit mode keeps the passed group id. Any other mode, including a null one, replaces it
        // with the current time so the new list gets its own id. The presenter is built only after
        // that choice because it receives group_id.
        if(TextUtils.equals(mode,"EditList"))
        {
            tvTitle.setText(title+" (Edit)");
            mPresenter = new MainPresenter(this,NewListActivity.this,mode,group_id,title);
        }
        else
        {
            group_id=System.currentTimeMillis();
            mPresenter = new MainPresenter(this,NewListActivity.this,mode,group_id,title);
        }
        tvTitle.setTypeface(App.typeFace);
        imgBack = findViewById(R.id.imgBack);
        btnAddNote = findViewById(R.id.btnAddNote);
        btnAddGroup = findViewById(R.id.btnLogout);
        edtNote = findViewById(R.id.edtNote);
        recyclerViewNote = findViewById(R.id.recyclerViewNote);
        cardAddNote = findViewById(R.id.cardAddNote);
        db= AppDatabase.getAppDatabase(this);
        // Any language other than English falls back to the second pair of prompt strings.
        if(App.currentLang.equals("English"))
        {
            state1=getResources().getString(R.string.eng_state_1);
            state2=getResources().getString(R.string.eng_state_2);
        }
        else
        {
            state1=getResources().getString(R.string.zuni_state_1);
            state2=getResources().getString(R.string.zuni_state_2);
        }

        // Tapping the title reuses the input card as a title editor. The current title is
        // preselected and the button is tagged EditTitle.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(state1);
                edtNote.setText(title);
                btnAddNote.setTag("EditTitle");
                edtNote.requestFocus();
                edtNote.selectAll();
                cardAddNote.setVisibility(View.VISIBLE);
                edtNote.setHint("Edit your title here.");
                btnAddNote.setText("Update");
            }
        });
        // initRecyclerView creates mAdapter before the presenter's onCreate runs, so setAdapter
        // has an adapter to update if it is called then.
        initListener();
        initRecyclerView();
        mPresenter.onCreate(getIntent());
    }

    @Override
    Presenter getPresenter() {
        return mPresenter;
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        btnAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch below depends on a tag set earlier by tvTitle or btnAddGroup; a tag
                // matching none still clears the input.
                if(TextUtils.equals(v.getTag().toString(),"EditTitle")){
                    if(TextUtils.isEmpty(edtNote.getText().toString()))
                    {
                        showError("Please, enter the title.");
                    }else{
                        // The title field changes first so that rows created later in this session
                        // carry the new title.
                        title=edtNote.getText().toString();
                        db.userDao().updateTitle(edtNote.getText().toString(),group_id);
                        tvTitle.setText(edtNote.getText().toString());
                        // Reloads the rows so the ones kept in memory carry the new title too.
                        setAdapter(db.userDao().getAllByGroupID(group_id));
                        clearEdittext();
                    }
                }else
                if (TextUtils.equals(v.getTag().toString(),"AddGroup"))
                {
                    if(TextUtils.isEmpty(edtNote.getText().toString()))
                    {
                        showError("Please, enter the group title.");
                    }else{
                        // For an empty list the presenter adds the first row. Otherwise the group
                        // goes to the top and the whole list is rewritten; for example, rows A,B,C
                        // become G,A,B,C with c_serial 0 to 3.
                        if(mAdapter.getItemCount()==0)
                        {
                            Note note  = new Note(group_id,title,edtNote.getText().toString(),simpleDateFormat.format(new Date()),true,0);
                            mPresenter.addNote(note);
                        }
                        else{
                            Note note  = new Note(group_id,title,edtNote.getText().toString(),simpleDateFormat.format(new Date()),true,0);
                            // Clears the stored rows for the new note's id, then the loop
                            // reinserts every row in its new order.
                            db.userDao().deleteByGroupId(note.getId());
                            noteListTemp.add(0,note);
                            for (int i=0;i<noteListTemp.size();i++)
                            {
                                noteListTemp.get(i).setC_serial(i);
                                db.userDao().insertNote(noteListTemp.get(i));
                            }
                            // Reloads so the new group carries the serial_no that SQLite gave it,
                            // which its later edit or delete matches on.
                            setAdapter(db.userDao().getAllByGroupID(group_id));
                        }

                    }
                }
                else if (TextUtils.equals(v.getTag().toString(),"AddItem"))
                {
                    if(TextUtils.isEmpty(edtNote.getText().toString()))
                    {
                        showError("Please, enter the item.");
                    }else{
                        // false marks an item row, where the group branches pass true in the same
                        // argument.
                        Note note  = new Note(group_id,title,edtNote.getText().toString(),simpleDateFormat.format(new Date()),false,0);
                        db.userDao().deleteByGroupId(note.getId());
                        // Inserts just after the row at pos. With rows G,A,B and pos 0, item X
                        // lands at index 1, giving G,X,A,B with serials 0 to 3. pos + 1 must not
                        // exceed the list size.
                        noteListTemp.add(pos+1,note);
                        for (int i=0;i<noteListTemp.size();i++)
                        {
                            noteListTemp.get(i).setC_serial(i);
                            db.userDao().insertNote(noteListTemp.get(i));
                        }
                        List<Note> groupItemNote = db.userDao().getAllByGroupID(note.getId());
                        setAdapter(groupItemNote);
                        HomeActivity.IsRefresh=true;
                    }
                }else if (TextUtils.equals(v.getTag().toString(),"UpdateItem"))
                {
                    if(TextUtils.isEmpty(edtNote.getText().toString()))
                    {
                        showError("Please, enter the item.");
                    }else{
                        // Rebuilds the row at pos with the new text, keeping its type and
                        // c_serial. It copies serial_no so that updateWord targets the stored row.
                        Note note  = new Note(group_id,title,edtNote.getText().toString(),simpleDateFormat.format(new Date()),noteListTemp.get(pos).getType(),noteListTemp.get(pos).getC_serial());
                        note.setSerial_no(noteListTemp.get(pos).getSerial_no());
                        noteListTemp.remove(pos);
                        noteListTemp.add(pos,note);
                        db.userDao().updateWord(note);
                        // Shows the in-memory list without reloading, because the edited row keeps
                        // its serial_no.
                        setAdapter(noteListTemp);
                    }
                }else if (TextUtils.equals(v.getTag().toString(),"UpdateGroup"))
                {
                    if(TextUtils.isEmpty(edtNote.getText().toString()))
                    {
                        showError("Please, enter the group.");
                    }else{
                        Note note  = new Note(group_id,title,edtNote.getText().toString(),simpleDateFormat.format(new Date()),noteListTemp.get(pos).getType(),noteListTemp.get(pos).getC_serial());
                        note.setSerial_no(noteListTemp.get(pos).getSerial_no());
                        noteListTemp.remove(pos);
                        noteListTemp.add(pos,note);
                        db.userDao().updateWord(note);
                        setAdapter(noteListTemp);
                    }
                }
                // Runs after every branch, including an empty-input error, so home is flagged for
                // reload and the input cleared even when nothing was saved.
                HomeActivity.IsRefresh=true;
                clearEdittext();
            }
        });
        // This button is bound to R.id.btnLogout but switches the input card to adding a group,
        // tagging btnAddNote AddGroup.
        btnAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_state.setText(state2);
                btnAddNote.setTag("AddGroup");
                edtNote.requestFocus();
                edtNote.setText("");
                cardAddNote.setVisibility(View.VISIBLE);
                edtNote.setHint("Add your group here.");
                btnAddNote.setText("Add Group");
            }
        });

    }

    private void initRecyclerView() {
        recyclerViewNote.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive later through setAdapter.
        mAdapter = new NotesAdapter(new ArrayList<>(),mPresenter,this);
        recyclerViewNote.setAdapter(mAdapter);
    }

    @Override
    public void setAdapter(List<Note> noteList) {
        // Keeps the reference so the click handlers can edit these rows and pass the list back.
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
    public static void safedkStartActivity(NewListActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welvodor/shoppinglist/view/activities/NewListActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
