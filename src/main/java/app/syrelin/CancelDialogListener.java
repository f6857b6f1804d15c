/*
 * Dialog click listener for the connectivity alert's Cancel button; its handler takes no action
 * and ignores the activity it is given.
 */
package app.syrelin;

import android.content.DialogInterface;

import com.solvivik.mybustvapplication.SplashActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(SplashActivity splashActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the dialog only closes itself
    }
}
