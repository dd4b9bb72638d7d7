/*
 * Stand-in for BasePopup 2.x's razerdp.basepopup.BasePopupWindow (the library is not served here).
 * The content view is made in the constructor by onCreateContentView(), so a subclass can look up
 * its views right after super(). showPopupWindow() puts a full-screen android.widget.PopupWindow
 * over the activity's decor view: a mask in the background colour, and on it the content view
 * sized by the constructor's width and height (-1 match, -2 wrap, else pixels) and placed by the
 * popup gravity. A touch on the mask outside the content dismisses it unless
 * setAllowDismissWhenTouchOutside(false); the back key dismisses it unless setBackPressEnable(false)
 * (the popup then takes no focus).
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private Context context;
    private int width;
    private int height;
    private int gravity = Gravity.CENTER;
    private boolean allowDismissWhenTouchOutside = true;
    private View contentView;
    private FrameLayout maskView;
    private PopupWindow popupWindow;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        maskView = new FrameLayout(context);
        maskView.setBackgroundColor(0x8f000000);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && allowDismissWhenTouchOutside) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (x < contentView.getLeft() || x >= contentView.getRight()
                            || y < contentView.getTop() || y >= contentView.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        popupWindow = new PopupWindow(maskView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentView = onCreateContentView();
        maskView.addView(contentView, new FrameLayout.LayoutParams(width, height, gravity));
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, maskView, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public void setPopupGravity(int popupGravity) {
        gravity = popupGravity;
        contentView.setLayoutParams(new FrameLayout.LayoutParams(width, height, gravity));
    }

    public void setPopupAnimationStyle(int styleRes) {
        popupWindow.setAnimationStyle(styleRes);
    }

    /** Colour of the mask behind the content. */
    public void setBackgroundColor(int color) {
        maskView.setBackgroundColor(color);
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        allowDismissWhenTouchOutside = allow;
    }

    public BasePopupWindow setBackPressEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        return this;
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /** Shows the popup in the anchor's window; the content is placed by the popup gravity as above. */
    public void showPopupWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
