/*
 * Helpers for converting dp to pixels, building image-loader display options and showing two
 * dialogs. Each dialog method inflates a layout into a title-less Dialog and wires its buttons to
 * the small listener classes in this package. It then shows the dialog and returns it. Those
 * listeners report button presses but do not close the dialog, so the returned reference is how a
 * caller dismisses it.
 */
package com.teltedor.ijiajia.parser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.teltedor.ijiajia.R;

public class DialogUtil {
    private static final String TAG = DialogUtil.class.getName();

    public static int dp2px(final Context paramContext, float paramFloat) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5, plus 0.5 is 5.0, which casts to 5 instead of truncating to 4.
        return (int) (0.5F + paramFloat
                * paramContext.getResources().getDisplayMetrics().density);
    }

    /**
     * RGB_565 uses two bytes per pixel and has no alpha channel. Images are scaled down to exactly
     * the target size. A missing URI or a failed load shows the loading-failed drawable, and
     * loaded images are cached both in memory and on disk.
     */
    public static DisplayImageOptions buildDisplayOptions() {
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .showImageForEmptyUri(
                        R.drawable.icon_loading_failed)
                .showImageOnFail(R.drawable.icon_loading_failed).cacheInMemory(true).cacheOnDisk(true)
                .build();
        return opt;
    }

    /**
     * Shows a call prompt for the given phone number. Neither button dismisses the dialog. Cancel
     * calls onCancelListener and confirm calls onConfirmClickListener with which = 0. The dialog is
     * returned so the caller can close it.
     */
    public static Dialog showCallUpDialog(Activity activity, String phone,
                                          DialogInterface.OnClickListener onConfirmClickListener,
                                          DialogInterface.OnCancelListener onCancelListener) {
        Dialog dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView, which throws otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a null parent the inflater does not apply the root view's layout_ attributes.
        View layoutView = inflater.inflate(R.layout.dialog_call_up, null);

        TextView cancelTv = (TextView) layoutView.findViewById(R.id.cancletv);
        TextView okTv = (TextView) layoutView.findViewById(R.id.oktv);
        TextView contentTv = (TextView) layoutView
                .findViewById(R.id.call_up_content);
        // The number follows the prompt text as given; a null phone is shown as "null".
        contentTv.setText("请拨打:" + phone);

        dialog.setContentView(layoutView);
        // Confirm starts out selected; pressing either button moves the selection onto that
        // button.
        okTv.setSelected(true);
        cancelTv.setOnClickListener(new SelectOnClickListener(cancelTv, okTv,
                onCancelListener, dialog));
        okTv.setOnClickListener(new ConfirmOnClickListener(okTv, cancelTv,
                onConfirmClickListener, dialog));

        // Only the width is changed, set to the full display width before the dialog is shown; the
        // height stays as the layout defines it.
        WindowManager wm = activity.getWindowManager();
        Window dialogWindow = dialog.getWindow();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the order-success dialog with a single OK button, which calls onConfirmClickListener
     * with which = 0 and does not close the dialog itself. Unlike showCallUpDialog, the window
     * keeps its default width.
     */
    public static Dialog showOrderSuccessDialog(Activity activity,
                                                DialogInterface.OnClickListener onConfirmClickListener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layoutView = inflater
                .inflate(R.layout.dialog_order_succeces, null);

        TextView okTv = (TextView) layoutView
                .findViewById(R.id.dialog_success_ok_btn);

        dialog.setContentView(layoutView);
        okTv.setOnClickListener(new DismissOnClickListener(onConfirmClickListener, dialog));

        dialog.show();
        return dialog;
    }
}
