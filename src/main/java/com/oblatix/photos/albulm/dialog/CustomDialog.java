/*
 * Plain Dialog without a title bar, laid out from dialog_custom. The constructor finds the message
 * text and OK button once, and the setters only change those two views. OK does nothing, not even
 * closing the dialog, unless the caller sets a listener.
 */
package com.oblatix.photos.albulm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.photos.albulm.R;

/**
 * Small dialog with one message and one OK button; the caller decides what OK does.
 */
public class CustomDialog extends Dialog {

    TextView messageText;
    Button okButton;

    public CustomDialog(Context context) {
        super(context);
        // This must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        messageText = findViewById(R.id.dialog_message);
        okButton = findViewById(R.id.dialog_ok);
    }

    public void setMessage(CharSequence message) {
        messageText.setText(message);
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
