/*
 * Starts an ad activity in a new task through a PendingIntent. The item is parked in ShowAdCache,
 * and its ad unit id and slot index are passed as extras, so the item can be looked up by those
 * two values. With a null item the activity starts with no extras. If sending is cancelled, the
 * parked item is removed again.
 */
package ad.mediation;

import android.app.PendingIntent;
import android.content.Intent;

import b.a.ac.GameAdLib;

public final class AdActivityLauncher {
    public static void launch(AdItem item, Class<?> activity) {
        final Intent intent = new Intent(GameAdLib.getInstance().getApplication(), activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (item != null) {
                ShowAdCache.getInstance().put(item);
                intent.putExtra("intent_ad_unit", item
                        .getAdUnitId());
                intent.putExtra("intent_ad_service",
                        item.getSlotIndex());
            }

            final PendingIntent pi = PendingIntent.getActivity(GameAdLib
                            .getInstance().getApplication(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            if (item != null) {
                ShowAdCache.getInstance().remove(item.getAdUnitId(),
                        item.getSlotIndex());
            }
            e.printStackTrace();
        }
    }
}
