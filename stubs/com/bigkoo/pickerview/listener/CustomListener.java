// Stand-in for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView 4.x, not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /**
     * Called with the inflated custom layout, to wire up extra views of the app's own.
     */
    void customLayout(View v);
}
