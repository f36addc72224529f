/* Stand-in for the maker's ad SDK (not rebuilt): it shows no ad and runs each action at once. */
package com.viterbi.basecore;

import android.app.Activity;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface OnCompleteListener {
        void onComplete();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
    }

    public void runAfterCheck(Activity activity, OnCompleteListener listener) {
        listener.onComplete();
    }
}
