/*
 * Shows an ad view in a title-less Dialog on an activity. An AdDialogLayout sets the window's
 * layout parameters, can supply an entry animation, and is told when the dialog is dismissed.
 * dismiss does nothing until show has run, and each show creates a new Dialog and drops the
 * reference to the previous one.
 */
package ad.mediation;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog over the activity holding an ad view. Its size, animation and dismiss handling come
 * from the AdDialogLayout.
 */
public final class AdOverlayView implements DialogInterface.OnDismissListener {
    private final Activity activity;
    private final View contentView;
    private final AdDialogLayout dialogLayout;
    /**
     * Null until show is called; dismiss checks for that.
     */
    private Dialog dialog;

    AdOverlayView(AdOverlayViewBuilder builder) {
        this.activity = builder.activity;
        this.contentView = builder.contentView;
        this.dialogLayout = builder.dialogLayout;
    }

    public final void show() {
        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or the Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // Every dismiss, whether from dismiss() or from the user, reaches onDismiss and so the
        // layout.
        dialog.setOnDismissListener(this);
        Window window = dialog.getWindow();
        if (window != null) {
            // The layout changes the window's attributes, and those changes apply only once
            // setAttributes writes them back.
            WindowManager.LayoutParams params = window.getAttributes();
            dialogLayout.applyLayoutParams(params);
            window.setAttributes(params);
        }
        dialog.show();
        // A null animator means no entry animation.
        ObjectAnimator animator = dialogLayout.createAnimator(contentView);
        if (animator != null) {
            animator.start();
        }
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogLayout.onDismiss();
    }

    public static final class AdOverlayViewBuilder {
        final Activity activity;
        View contentView;
        AdDialogLayout dialogLayout;

        public AdOverlayViewBuilder(Activity activity) {
            this.activity = activity;
        }

        public final AdOverlayViewBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public final AdOverlayViewBuilder setDialogLayout(AdDialogLayout dialogLayout) {
            this.dialogLayout = dialogLayout;
            return this;
        }

        public final AdOverlayView build() {
            return new AdOverlayView(this);
        }
    }
}
