/*
 * Dialog layout for the pause-screen native ad. It fades the view in, reports the ad closed when
 * the dialog is dismissed, and sizes the dialog from the screen size and the orientation of the
 * owner's activity.
 */
package ad.mediation;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import b.a.ac.GameAdLib;

final class PauseAdLayout extends AdDialogLayout {
    final PauseScene owner;
    final AdItem ad;

    PauseAdLayout(PauseScene owner, AdItem ad) {
        super();
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final ObjectAnimator createAnimator(View target) {
        // Alpha goes from 0 to 1 over 500 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        // Each dismissal, whatever caused it, calls the ad's onAdClosed.
        ad.onAdClosed();
    }

    @Override
    public final void applyLayoutParams(WindowManager.LayoutParams params) {
        super.applyLayoutParams(params);
        params.gravity = Gravity.CENTER;
        // Reads the orientation from the owner's stored activity, so that field must be set, as
        // PauseScene.show does.
        if (owner.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            // Portrait uses 83.3% of the screen width at a 302:258 ratio. For example, width 1080
            // gives 899, and the height is 899*258/302 = 768.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.833);
            params.height = params.width * 258 / 302;
        }
        else
        {
            Application application = GameAdLib.getInstance().getApplication();
            WindowManager wm = (WindowManager)application.getSystemService(Context.WINDOW_SERVICE);
            final int screenHeight;
            if (wm == null) {
                screenHeight = 0;
            } else {
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                screenHeight = size.y;
            }
            // Landscape uses 80% of the screen height at a 339:290 ratio. For example, height 1080
            // gives 864, and the width is 864*339/290 = 1009. Without a WindowManager both sizes
            // become 0.
            params.height = (int) (screenHeight * 0.8);
            params.width = params.height * 339 / 290;
        }
    }
}
