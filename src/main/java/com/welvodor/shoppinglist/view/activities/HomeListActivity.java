/*
 * Shows the notes of one group, chosen by the "Title" and "GroupID" intent extras, in a Buy tab
 * and a Done tab, with a banner ad above them. Each tab click reads the group straight from the
 * database, restyles both tabs and records the active tab in tabColor. It then hands the list to
 * setAdapter, which keeps it in noteListTemp for the swipe handlers. A left swipe goes through
 * updateData, which writes the new buy flag and price and then removes that row from both the list
 * and the adapter. onCreate must run initRecyclerView before AttachSwipe, and AttachSwipe before
 * any tab click, because the tab handlers use swipeController and its decoration.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.presenter.Adapters.HomeListActivityAdapter;
import com.welvodor.shoppinglist.presenter.HomeListActivityPresenter;
import com.welvodor.shoppinglist.presenter.Presenter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeListActivity extends AbstractActivity implements MainActivityView, MaxAdViewAdListener {
    HomeListActivityPresenter mPresenter;
    RecyclerView recyclerViewNote;
    String title;
    Button btnAddNote, btnTotal, btnBeforeBuy, btnAfterBuy;
    InputMethodManager imm;

    /**
     * The group whose notes are listed, or 0 when the intent has no "GroupID" extra; every query
     * and the price total are scoped by it.
     */
    Long GroupID;
    HomeListActivityAdapter mAdapter;
    /**
     * The same list object last given to setAdapter. Swipe positions index into it and updateData
     * removes from it, so it must stay in step with the adapter rows.
     */
    List<Note> noteListTemp;
    AppDatabase db;
    ImageView imgBack;
    /**
     * The active tab, shared by all instances: RED means the Buy tab and BLACK the Done tab.
     * onLeftClicked branches on it, and onCreate resets it to RED.
     */
    public static int tabColor;
    SwipeController swipeController = null;
    ItemTouchHelper itemTouchhelper;
    TextView tvTitle;
    EditText edtNote;
    CardView cardAddNote;

    MaxAdView adView;
    ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The SDK gives the adaptive banner height in dp, which is converted to pixels here; the
        // width fills the parent.
        int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
        MaxAdViewConfiguration configuration = MaxAdViewConfiguration.builder()
                .setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                .build();
        String adUnitIdRes = getResources().getString(R.string.banner_ad_unit_id);
        adView = new MaxAdView(adUnitIdRes, configuration);
        adView.setListener(this);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rootView = findViewById(R.id.banner_container);

        // The container stays hidden until onAdLoaded shows it, so a failed load leaves no empty
        // strip.
        rootView.setVisibility(View.GONE);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        String adBackgroundColorRes = getResources().getString(R.string.ad_background_color);
        // Color.parseColor throws IllegalArgumentException if the resource string is not a colour
        // it can parse.
        adView.setBackgroundColor(Color.parseColor(adBackgroundColorRes));
        rootView.addView(adView);
        adView.loadAd();

        db = AppDatabase.getAppDatabase(this);
        tabColor = Color.RED;
        title = getIntent().getStringExtra("Title");
        GroupID = getIntent().getLongExtra("GroupID", 0);
        mPresenter = new HomeListActivityPresenter(this, this, this.GroupID, 0);


        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setTypeface(App.typeFace);
        cardAddNote = findViewById(R.id.cardAddNote);
        cardAddNote.setVisibility(View.GONE);

        imgBack = findViewById(R.id.imgBack);
        btnAddNote = findViewById(R.id.btnAddNote);
        // btnTotal reuses the btnLogout view; its text is replaced by the price total each time
        // the Done tab opens.
        btnTotal = findViewById(R.id.btnLogout);
        btnTotal.setText("Buy/Not");
        edtNote = findViewById(R.id.edtNote);
        recyclerViewNote = findViewById(R.id.recyclerViewNote);

        btnBeforeBuy = findViewById(R.id.btnBeforeBuy);
        btnAfterBuy = findViewById(R.id.btnAfterBuy);
        btnBeforeBuy.setTypeface(App.typeFace);
        btnBeforeBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeController.resetSwipe(recyclerViewNote);
                // Resets any open swipe, then swaps in the decoration with status false, the same
                // mode AttachSwipe sets up in onCreate.
                ReplaceSwipeDecoration(false);
                btnTotal.setVisibility(View.INVISIBLE);
                btnBeforeBuy.setBackgroundResource(R.drawable.red_border);
                btnAfterBuy.setBackgroundResource(R.drawable.blue_border);
                btnBeforeBuy.setTextColor(Color.RED);
                btnAfterBuy.setTextColor(Color.BLACK);

                // Flag 0 here and flag 1 in the Done tab split the group into two lists.
                // setAdapter still runs on an empty result, so noteListTemp never keeps the other
                // tab's rows.
                List<Note> pendingData = db.userDao().getAllByGroup_ID_Buy1(GroupID, 0);
                tabColor = Color.RED;

                if(pendingData.isEmpty()){
                    showError("No Data!");
                    recyclerViewNote.setVisibility(View.INVISIBLE);
                }else{
                    recyclerViewNote.setVisibility(View.VISIBLE);
                }
                setAdapter(pendingData);
            }
        });
        btnAfterBuy.setTypeface(App.typeFace);
        btnAfterBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeController.resetSwipe(recyclerViewNote);
                ReplaceSwipeDecoration(true);
                // The total is shown only while App.isPriceOn is true.
                if(App.isPriceOn){
                    btnTotal.setVisibility(View.VISIBLE);
                }else{
                    btnTotal.setVisibility(View.INVISIBLE);
                }
                btnAfterBuy.setBackgroundResource(R.drawable.red_border);
                btnBeforeBuy.setBackgroundResource(R.drawable.blue_border);
                btnBeforeBuy.setTextColor(Color.BLUE);
                btnAfterBuy.setTextColor(Color.BLACK);

                tabColor = Color.BLACK;

                // Buy flag 1 selects bought items; the total shown on btnTotal comes from the
                // same group.
                List<Note> pendingData = db.userDao().getAllByGroup_ID_Buy1(GroupID, 1);
                int totalPrice = db.userDao().getTotalPrice(GroupID, true);

                // For example, a total of 350 is shown as the text "350".
                btnTotal.setText(String.valueOf(totalPrice));
                if(pendingData.isEmpty()){
                    showError("No Data!");
                    recyclerViewNote.setVisibility(View.INVISIBLE);
                }else{
                    recyclerViewNote.setVisibility(View.VISIBLE);
                }

                setAdapter(pendingData);
            }
        });

        // Only the exact value "English" gets built-in labels; any other language reads both
        // labels from string resources.
        if(App.currentLang.equals("English")){
            btnBeforeBuy.setText("Buy");
            btnAfterBuy.setText("Done");
        }else {
            btnBeforeBuy.setText(getResources().getString(R.string.zuni_menu_a7));
            btnAfterBuy.setText(getResources().getString(R.string.zuni_menu_a8));
        }

        // Listeners come first, then the adapter, then the swipe helper with status false for the
        // starting Buy tab, and the presenter last.
        initListener();
        initRecyclerView();
        AttachSwipe(this,false);

        mPresenter.onCreate(getIntent());
    }

    @Override
    Presenter getPresenter() {
        return mPresenter;
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw text, unchecked, to the presenter together with 0.
                mPresenter.addNote(edtNote.getText().toString(), 0);
            }
        });
    }

    private void initRecyclerView() {
        recyclerViewNote.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeListActivityAdapter(new ArrayList<>(), mPresenter, this);
        recyclerViewNote.setAdapter(mAdapter);

    }

    @Override
    public void setAdapter(final List<Note> users) {
        // The reference is kept, not copied, so removals in updateData change this very list.
        noteListTemp =  users;
        mAdapter.updateAdapter(users);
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
        // Starts LoginActivity through the logging wrapper, fades between the screens and finishes
        // this activity so Back does not return to it.
        safedkStartActivity(HomeListActivity.this, new Intent(HomeListActivity.this, LoginActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    public void AttachSwipe(Context ctx, final boolean status) {
        // status sets only the starting draw mode. This callback stays attached for both tabs, and
        // later tab switches replace only the decoration.
        swipeController = new SwipeController(ctx, status, new SwipeControllerActions() {
            @Override
            public void onLeftClicked(final int position) {
                // position comes from the swipe helper and must be valid for noteListTemp; the
                // database update is keyed on the serial number.
                final int serialNo = noteListTemp.get(position).getSerial_no();
                // Not-yet-bought list: mark the item as bought
                if(tabColor == Color.RED){

                    if(App.isPriceOn){
                        // Notes whose getType() is true are marked bought at price 0 with no
                        // prompt. Other notes open the price dialog, and their row is removed only
                        // after a price is confirmed.
                        if(noteListTemp.get(position).getType()){
                            updateData(true, position, serialNo, 0);
                        }else{
                            ShowPrice(ctx,noteListTemp.get(position).getNote(),position,serialNo);
                        }
                    }else{
                        // With prices off, every note is marked bought at price 0.
                        updateData(true, position, serialNo, 0);
                    }

                }else{// Bought list: move the item back and refresh the total

                    // Moving an item back writes flag false with price 0. The total is read again
                    // afterwards so the button reflects this update.
                    updateData(false, position, serialNo, 0);
                    int totalPrice = db.userDao().getTotalPrice(GroupID, true);
                    btnTotal.setText(String.valueOf(totalPrice));

                }
            }
            // Right swipes do nothing on either tab.
            @Override
            public void onRightClicked(int position) {
            }
        });

        itemTouchhelper = new ItemTouchHelper(swipeController);
        // One touch helper serves both tabs; the per-tab behaviour comes from tabColor, not from
        // attaching it again.
        itemTouchhelper.attachToRecyclerView(recyclerViewNote);
        if(recyclerViewNote!=null){
            recyclerViewNote.removeAllViews();
        }

        // This decoration is added last so ReplaceSwipeDecoration finds it at the final index.
        recyclerViewNote.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c, status);
            }
        });
    }

    /**
     * Swaps only the drawing decoration, the last one added; the swipe callback from AttachSwipe
     * stays in place.
     */
    public void ReplaceSwipeDecoration(final boolean status) {
        if(recyclerViewNote!=null){
            recyclerViewNote.removeAllViews();
        }
        // Needs at least one decoration: with none, index -1 is out of range and RecyclerView
        // throws. Any decoration added after AttachSwipe would be removed here instead.
        recyclerViewNote.removeItemDecorationAt(recyclerViewNote.getItemDecorationCount() - 1);
        recyclerViewNote.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c, status);
            }
        });
    }


    /**
     * Asks for a price before marking a note bought. ctx builds the dialog and supplies the
     * keyboard service, while position and serialNo are carried into the delayed update.
     */
    public void ShowPrice(Context ctx, String name, final int position, final int serialNo){
        AlertDialog dialog;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);

        // English puts the name in brackets before the message; other languages separate the two
        // with a space.
        if(App.currentLang.equals("English")){
            ((TextView) dialogView.findViewById(R.id.title))
                    .setText("[" + name + "] " + getResources().getString(R.string.eng_price_msg_1));
        }else {
            ((TextView) dialogView.findViewById(R.id.title))
                    .setText(name + " " + getResources().getString(R.string.zuni_price_msg_1));
        }
        ((TextView) dialogView.findViewById(R.id.title)).setTypeface(App.typeFace);
        ((TextView) dialogView.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView) dialogView.findViewById(R.id.title)).setTextSize(17);
        EditText dialogEditText = dialogView.findViewById(R.id.editText);
        // Number-only input of at most nine digits keeps the text parseable by Integer.parseInt
        // below.
        dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // For example, 999999999, the largest nine-digit entry, is below 2147483647, so parseInt
        // cannot overflow.
        dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        dialogEditText.setHint("Type Here");
        // Create the AlertDialog
        dialog = new AlertDialog.Builder(ctx)
                .setTitle("Add Price")
                .setIcon(R.drawable.ic_plus)
                .setView(dialogView)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", null)
                .show();

        // getButton returns the button only after show() has built the dialog. Because the
        // listener is set here rather than through the builder, OK no longer closes the dialog on
        // its own, and blank input leaves it open.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(view -> {
            // Blank input does nothing; Cancel closes the dialog with no update.
            String inputText = dialogEditText.getText().toString().trim();

            // Check if the EditText is not empty
            if (!TextUtils.isEmpty(inputText)) {

                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialogEditText.getWindowToken(), 0);
                dialogEditText.clearFocus();

                // Delay the OK button action by 100 ms
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable okButtonRunnable = () -> {

                    // position was captured when the dialog opened and must still index
                    // noteListTemp.
                    updateData(true, position, serialNo, Integer.parseInt(inputText));
                                                                
                };
                
                // The update runs 100 ms later on the main thread, after dismiss() below has
                // already closed the dialog.
                mainHandler.postDelayed(okButtonRunnable, 100);
                dialog.dismiss();
            }
        });
    }

    /**
     * Example: with three notes and position 1, the row for serialNo gets the new flag and price,
     * the list shrinks to two, and the adapter is told that row 1 is gone.
     */
    private void updateData(boolean flag, int position, int serialNo, int price){
        db.userDao().updateBuyOrNotWithPrice(flag, price, serialNo);
        noteListTemp.remove(position);
        mAdapter.updateAdapter(noteListTemp);
        // updateAdapter receives the already shortened list before notifyItemRemoved reports the
        // single removed position.
        mAdapter.notifyItemRemoved(position);

        // Only a toast appears when the last row goes; the list view stays visible.
        if(noteListTemp.isEmpty()){
            showError("No Data!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner after the activity's own teardown; onCreate always creates adView
        // before anything can fail.
        adView.destroy();
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * On a failed load nothing happens, and the banner container stays hidden.
     */
    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {

    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void safedkStartActivity(HomeListActivity homeListActivity, Intent intent){
        // The message is logged before the null check, so a null intent is logged too.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welvodor/shoppinglist/view/activities/HomeListActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        homeListActivity.startActivity(intent);
    }
}
