/*
 * Stand-in for the AppsFlyer SDK's class t: only its nested callback interface b_2, which
 * AppsFlyerLib$4 implements. Names are the code's own (obfuscated); nothing is decoded.
 */
package com.appsflyer;

import java.util.Map;

final class t {

    interface b_2 {
        void ˎ(Map<String, String> data);

        void ॱ(String error);
    }
}
