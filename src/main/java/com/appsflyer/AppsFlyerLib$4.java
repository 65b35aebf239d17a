/*
 * Merges newly received key/value data into the attribution map given at construction. It saves
 * that map as JSON under "deeplinkAttribution" while the weakly held Context is still alive, then
 * hands the map to AppsFlyerLib.access$4200. On failure, the saved map is written and
 * onAttributionFailure is called, but only when AppsFlyerLib.ˋॱ is non-null.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$4 implements t.b_2 {
   private AppsFlyerLib ॱ;
   private Map ˏ;
   private WeakReference ˊ;

   AppsFlyerLib$4(AppsFlyerLib lib, Map attributionData, WeakReference weakReference) {
      this.ॱ = lib;
      this.ˏ = attributionData;
      this.ˊ = weakReference;
   }

   private void ˊ(Map<String, String> data) {
      // Once the Context has been collected, nothing is saved.
      if (this.ˊ.get() != null) {
         String json = (new JSONObject(data)).toString();
         AppsFlyerLib.ˏ((Context)this.ˊ.get(), "deeplinkAttribution", json);
      }
   }

   @Override
   public final void ˎ(Map<String, String> data) {
      // A key that is already in the map is overwritten by the incoming value.
      for (String key : data.keySet()) {
         this.ˏ.put(key, data.get(key));
      }

      this.ˊ(this.ˏ);
      AppsFlyerLib.access$4200(this.ˏ);
   }

   @Override
   public final void ॱ(String error) {
      if (AppsFlyerLib.ˋॱ != null) {
         this.ˊ(this.ˏ);
         AppsFlyerLib.ˋॱ.onAttributionFailure(error);
      }

   }
}
