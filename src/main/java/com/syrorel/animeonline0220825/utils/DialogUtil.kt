/*
 * Builds three kinds of AlertDialog. The first is a cancelable notice whose OK button may open a
 * URL. The second is a non-cancelable confirmation with the caller's positive listener and a
 * Cancel button that only dismisses. The third is a rating prompt, gated by a persisted open
 * counter and a rated flag, both kept in PrefsUtil.
 */
package com.syrorel.animeonline0220825.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.extension.openUrl

class DialogUtil {
    companion object DialogCompanion {
        fun showNotification(noti: String, activity: Activity, url: String?) {
            AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle("Notification")
                .setMessage(noti)
                .setPositiveButton("OK") { di, i ->
                    onNotificationOk(url, activity, di, i)
                }
                .show()
        }

        private fun onNotificationOk(
            url: String?,
            activity: Activity,
            di: DialogInterface,
            i: Int,
        ) {
            // A null or empty URL just closes the dialog; otherwise the URL is opened and then the
            // dialog is dismissed.
            if (url != null && url != "") {
                openUrl(activity, url)
            }
            di.dismiss()
        }

        fun showAlert(
            context: Context?,
            title: String,
            messsage: String,
            positiveButtonText: String,
            listener: DialogInterface.OnClickListener?,
        ) {
            // The negative label comes from R.string.cancel and is null when context is null. A
            // null positive listener still leaves a button that closes the dialog.
            AlertDialog.Builder(context).setTitle(title).setMessage(messsage).setCancelable(false)
                .setPositiveButton(positiveButtonText, listener).setNegativeButton(
                    context?.resources?.getString(R.string.cancel),
                    ::dismissDialog,
                ).show()
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        fun showRateDialog(
            context: Context,
            listener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?,
        ) {
            // The counter goes up on every call, including calls made after SP_RATE is already
            // true.
            PrefsUtil.putInt(
                context,
                "SP_NUM_OF_OPEN_RATE_DIALOG",
                PrefsUtil.getInt(context, "SP_NUM_OF_OPEN_RATE_DIALOG") + 1,
            )
            // The prompt is considered on the 3rd call and on every multiple of 6, so counts 3, 6,
            // 12, 18 and so on. A count of 9 gives 9 % 6 = 3 and is skipped.
            if ((PrefsUtil.getInt(context, "SP_NUM_OF_OPEN_RATE_DIALOG") >= 6 && PrefsUtil.getInt(
                    context,
                    "SP_NUM_OF_OPEN_RATE_DIALOG"
                ) % 6 == 0) || PrefsUtil.getInt(context, "SP_NUM_OF_OPEN_RATE_DIALOG") == 3
            ) {
                // A missing SP_RATE reads as false, so the prompt keeps coming back until some
                // caller stores true for that key.
                if (!PrefsUtil.getBoolean(context, "SP_RATE")) {
                    AlertDialog.Builder(context)
                        .setTitle("Do you like this app?")
                        .setMessage("Please give us a good review to encourage us to develop this app better!")
                        .setCancelable(false)
                        .setPositiveButton("Yes", listener)
                        .setNegativeButton("No", negativeListener)
                        .show()
                }
            }
        }

    }
}
