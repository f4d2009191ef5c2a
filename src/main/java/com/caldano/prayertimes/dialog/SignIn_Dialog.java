/*
 * Dialog fragment that adds nothing to the support library's DialogFragment.
 */
package com.caldano.prayertimes.dialog;

import android.support.v4.app.DialogFragment;

public class SignIn_Dialog extends DialogFragment {

}
