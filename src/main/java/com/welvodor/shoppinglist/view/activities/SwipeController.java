/*
 * Holds one open row at a time through shared state. While no button is showing, onChildDraw
 * installs a touch listener that carries the latest drag offset. On release, that listener marks
 * the row open on the left or right when the offset passed 300, then swaps itself for a tap
 * listener. convertToAbsoluteDirection then reports no direction, so ItemTouchHelper never
 * completes a swipe and onSwiped stays empty. The owner has to call onDraw for the button to show
 * and be tappable, since only onDraw records the rectangle the tap listener hit-tests.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;

/**
 * A row swiped sideways past the button width stays open on a button instead of being swiped
 * away; tapping the button calls the matching action with the row's position, and any tap closes
 * the row again.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * In canvas pixels, this is the drag needed to open a row, the offset an open row is held at,
     * and the drawn button's width.
     */
    private static final float buttonWidth = 300;

    private Context context;
    private SwipeControllerActions buttonsActions;
    private boolean swipeBack = false;
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private RectF buttonInstance = null;
    private RecyclerView.ViewHolder currentItemViewHolder = null;

    /**
     * status is not kept; onDraw takes it on each call instead.
     */
    public SwipeController(Context context, boolean status, SwipeControllerActions buttonsActions) {
        this.context = context;
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag flags, so rows cannot be reordered; swipes are allowed in both directions.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // A released row springs back rather than leaving the list.
        if (swipeBack) {
            // Returning 0 gives no swipe direction, so the released row animates back. The flag
            // stays set while a button is open; if the release opened nothing, it clears after
            // this one call.
            swipeBack = buttonShowedState != ButtonsState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // An open row keeps its offset until resetSwipe closes it.
        if (buttonShowedState == ButtonsState.GONE) {
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShowedState == ButtonsState.LEFT_VISIBLE) {
                // An open row is held at least a button width out: with the left button open, a
                // drag of 120 is drawn at 300.
                dX = Math.max(dX, buttonWidth);
            } else if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                dX = Math.min(dX, -buttonWidth);
            } else {
                // Reinstalled on every frame, so the listener holds the latest offset when the
                // finger lifts.
                setTouchListener(recyclerView, viewHolder, dX);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        currentItemViewHolder = viewHolder;
    }

    /**
     * On release, a row dragged past the button width opens on the button of that side.
     */
    private void setTouchListener(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX) {
        recyclerView.setOnTouchListener((v, event) -> {
            swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
            if (swipeBack) {
                // The comparisons are strict, so a drag of exactly 300 opens nothing; at -350 the
                // row has moved left and the right-side button shows.
                if (dX < -buttonWidth) {
                    buttonShowedState = ButtonsState.RIGHT_VISIBLE;
                } else if (dX > buttonWidth) {
                    buttonShowedState = ButtonsState.LEFT_VISIBLE;
                }
                if (buttonShowedState != ButtonsState.GONE) {
                    setTapListener(recyclerView, viewHolder);
                }
            }
            // Returning false lets the event continue to RecyclerView and ItemTouchHelper.
            return false;
        });
    }

    private void setTapListener(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // State and position are read before resetSwipe clears them.
                ButtonsState state = buttonShowedState;
                boolean onButton = buttonInstance != null && buttonInstance.contains(event.getX(), event.getY());
                int position = viewHolder.getAdapterPosition();
                // Any lift closes the row; only a lift inside the drawn button also runs an
                // action.
                resetSwipe(recyclerView);
                if (onButton && state == ButtonsState.LEFT_VISIBLE) {
                    buttonsActions.onLeftClicked(position);
                } else if (onButton && state == ButtonsState.RIGHT_VISIBLE) {
                    buttonsActions.onRightClicked(position);
                }
            }
            return false;
        });
    }

    /**
     * Closes an open row and forgets it.
     */
    public void resetSwipe(RecyclerView recyclerView) {
        ButtonsState state = buttonShowedState;
        buttonShowedState = ButtonsState.GONE;
        if (state != ButtonsState.GONE && currentItemViewHolder != null) {
            super.clearView(recyclerView, currentItemViewHolder);
        }
        swipeBack = false;
        buttonInstance = null;
        currentItemViewHolder = null;
        // Dropping the tap listener means the next swipe starts again from onChildDraw.
        recyclerView.setOnTouchListener(null);
        recyclerView.invalidate();
    }

    /**
     * Draws the button that the moved row uncovers: on the Buy tab (status false) a green button
     * that marks the item bought, on the Done tab (status true) a blue one that moves it back.
     */
    public void onDraw(Canvas c, boolean status) {
        // Nothing is drawn while no row is remembered or the row sits at rest.
        if (currentItemViewHolder == null || currentItemViewHolder.itemView.getTranslationX() == 0) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        RectF button;
        // A row moved right uncovers its left edge, so the button spans the first 300 pixels from
        // the row's left.
        if (itemView.getTranslationX() > 0) {
            button = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + buttonWidth, itemView.getBottom());
        } else {
            button = new RectF(itemView.getRight() - buttonWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        }
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(status ? Color.BLUE : Color.rgb(0, 150, 0));
        c.drawRoundRect(button, 20, 20, p);

        String text;
        // App.currentLang must be set before the first draw; any value other than English picks
        // the zuni_ strings.
        if (App.currentLang.equals("English")) {
            text = context.getString(status ? R.string.eng_btn_msg_3 : R.string.eng_btn_msg_2);
        } else {
            text = context.getString(status ? R.string.zuni_btn_msg_3 : R.string.zuni_btn_msg_2);
        }
        p.setColor(Color.WHITE);
        p.setTextSize(40);
        p.setTypeface(App.typeFace);
        // Centred by subtracting half the measured width, for example 60 for a text 120 wide; the
        // baseline sits a third of the text size below the middle.
        c.drawText(text, button.centerX() - p.measureText(text) / 2, button.centerY() + p.getTextSize() / 3, p);
        // Saved so the tap listener tests touches against exactly the rectangle drawn.
        buttonInstance = button;
    }
}
