/*
 * Dialog button handler that only closes the dialog; the stored activity is left running and
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.galvatia.love.heartbreak.HomeAct;

public class DismissClickListener implements DialogInterface.OnClickListener{
    final HomeAct activity;

    public DismissClickListener(HomeAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
