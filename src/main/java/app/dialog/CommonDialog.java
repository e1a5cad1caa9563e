/*
 * Builds a centered alert-style dialog from the common_dialog layout. Callers set the public
 * Builder fields and then call build(). For the title, message, negative and positive views,
 * build() hides each one whose text is empty and shows it otherwise, wires button clicks through
 * DialogClickListener, and sizes the content to 80% of the screen width. Each listener keeps a
 * reference to the Builder, so the listener fields are read when a button is clicked, not when the
 * dialog is built.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.common.basic.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public Context context;

        /**
         * Applied only to the message text; build() always centers the window itself.
         */
        public int gravity = Gravity.CENTER;
        public boolean cancelable = true;

        public String title;
        public String message;

        public String positiveText;
        /**
         * Zero keeps the layout's own text color; any nonzero value is applied as the color int.
         */
        public int positiveColor;
        public DialogInterface.OnClickListener positiveListener;

        public String negativeText;
        public int negativeColor;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("ResourceType")
        public CommonDialog build() {
            final CommonDialog dialog = new CommonDialog(context, R.style.Common_Dialog);
            // Must come before setContentView, which build() calls last; Android rejects window
            // features requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View layout = dialog.getLayoutInflater().inflate(R.layout.common_dialog, null);

            TextView tv = layout.findViewById(R.id.tv_title);
            if (TextUtils.isEmpty(title)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(title);
                tv.getPaint().setFakeBoldText(true);
            }

            tv = layout.findViewById(R.id.tv_message);
            // Lets a long message scroll inside the TextView's bounds.
            tv.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (TextUtils.isEmpty(message)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(message);
                tv.setGravity(gravity);
            }

            tv = layout.findViewById(R.id.tv_negative);
            if (TextUtils.isEmpty(negativeText)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(negativeText);
                if (negativeColor != 0) tv.setTextColor(negativeColor);
                if (negativeListener != null) {
                    // Code 0 selects the negative branch in DialogClickListener; with no listener
                    // the button is still shown, but clicking it calls nothing.
                    tv.setOnClickListener(new DialogClickListener(this, dialog, 0));
                }
            }

            tv = layout.findViewById(R.id.tv_positive);
            if (TextUtils.isEmpty(positiveText)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(positiveText);
                if (positiveColor != 0) tv.setTextColor(positiveColor);
                if (positiveListener != null) {
                    tv.setOnClickListener(new DialogClickListener(this, dialog, 1));
                }
            }

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            // Example: a 1080-pixel-wide screen gives 1080 * 0.8 = 864 pixels; the cast drops any
            // fraction.
            int w = (int) (w_screen * 0.8);
            dialog.setContentView(layout, new ViewGroup.MarginLayoutParams(w, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
