/*
 * Screen with one centred text view. onCreate posts the activity itself to the main looper, so
 * after SHOW_MILLIS run finishes it and then asks ExitScene to exit.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.start.game.R;

/**
 * The thank-you screen after an exit interstitial. It stays for a moment, then the game exits.
 */
public class ThanksActivity extends Activity implements Runnable {
    /**
     * Delay in milliseconds, 1.5 seconds on screen.
     */
    static final long SHOW_MILLIS = 1500;

    public static void start() {
        AdActivityLauncher.launch(null, ThanksActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.thanks_text);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
        new Handler(Looper.getMainLooper()).postDelayed(this, SHOW_MILLIS);
    }

    @Override
    public void run() {
        finish();
        // This runs after finish, so the exit notice comes once this screen is already closing.
        ExitScene.getInstance().notifyExit();
    }
}
