// Stand-in for EasyLicensesDialog (com.marcoscg.easylicensesdialog), which no registry here
// serves: only what PrefsFragment uses.
package com.marcoscg.easylicensesdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.InputStream;
import java.util.Scanner;

/**
 * A dialog listing the open-source licences, read from the app's res/raw/licenses resource and
 * shown as its scrollable message.
 */
public class EasyLicensesDialog extends AlertDialog {

    public EasyLicensesDialog(Context context) {
        super(context);
        int id = context.getResources().getIdentifier("licenses", "raw", context.getPackageName());
        InputStream in = context.getResources().openRawResource(id);
        // "\\A" matches only at the start, so next() returns the whole stream.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        setMessage(scanner.next());
        scanner.close();
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (DialogInterface.OnClickListener) null);
    }
}
