/*
 * A ListPreference with a public show() that opens its choice dialog on demand, passing no saved
 * state.
 */
package com.caldano.prayertimes.others;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class MyListPref extends ListPreference {
    public MyListPref(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        showDialog(null);
    }

}
