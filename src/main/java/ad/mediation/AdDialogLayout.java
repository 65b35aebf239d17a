package ad.mediation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.WindowManager;

public abstract class AdDialogLayout {

    /**
     * Call when custom view is created. You may add any animations to view
     *
     * @param target Created view
     * @return animation associated with view, or <code>null</code>
     */
    public ObjectAnimator createAnimator(View target) {
        return null;
    }

    /**
     * Call after dialog is dismissed
     */
    public void onDismiss() {

    }

    /**
     * Override this method if you want to change layout size, position or any other
     * layout parameter
     * @param layoutParams Default layout params
     */
    public void applyLayoutParams(WindowManager.LayoutParams layoutParams) {
    }
}
