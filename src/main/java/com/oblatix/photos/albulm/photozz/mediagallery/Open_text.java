/*
 * Text entry screen for a text sticker: typed input is mirrored into a sample preview, a grid of
 * font assets sets the preview's typeface, and a color wheel dialog sets its color. The preview
 * view itself is the shared state: its text, its current color and its tag, which holds the chosen
 * font's asset path, are read back when Done is pressed. Done stores the text in SharedData and
 * returns it with the color and font path as extras under RESULT_OK. The cancel image simply
 * finishes with no result.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.oblatix.photos.albulm.R;

public class Open_text extends AppCompatActivity implements View.OnClickListener {
    EditText textInput;
    GridView fontGrid;
    ImageView cancelButton, doneButton, colorButton;
    TextView sampleText;

    FontPreviewAdapter fontAdapter;

    /**
     * Looks up the views and routes all three image buttons to this activity's onClick, so it must
     * run after setContentView.
     */
    private void bindViews() {
        this.textInput = findViewById(R.id.open_edtxt);
        this.cancelButton = findViewById(R.id.open_cimg);
        this.doneButton = findViewById(R.id.open_img_done);
        this.colorButton = findViewById(R.id.open_opencolor);
        this.sampleText = findViewById(R.id.open_txtsample);

        cancelButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        textInput.addTextChangedListener(new SampleTextWatcher());
    }

    /**
     * Fills the font grid from the assets folder fonts/english; the adapter gets the file names
     * plus the folder prefix. If listing fails, the error is printed and the grid has no adapter,
     * but the click listener is still attached.
     */
    private void setupFontGrid() {
        this.fontGrid = findViewById(R.id.open_stylegrid);

        try {
            String[] fontNames = getAssets().list("fonts/english");
            Log.e("Size", "" + fontNames.length);
            fontAdapter = new FontPreviewAdapter(this, R.layout.font_text, fontNames, "fonts/english/");
            fontGrid.setAdapter(fontAdapter);
            fontAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fontGrid.setOnItemClickListener(new FontItemClickListener());
    }

    /**
     * Opens a flower-style color wheel starting at white; only the OK button changes the preview,
     * through ColorOkListener.
     */
    private void showColorPicker() {

        com.flask.colorpicker.builder.ColorPickerDialogBuilder builder = com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(this);
        builder.setTitle("Choose color");
        builder.initialColor(Color.WHITE);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setOnColorSelectedListener(new ColorChangeListener(this));
        builder.setPositiveButton("ok", new ColorOkListener(this));
        DialogInterface.OnClickListener dialogCancel = new CancelDialogListener(this);
        builder.setNegativeButton("cancel", dialogCancel);
        builder.build().show();
    }

    @Override
    public void onClick(View view) {
        if (R.id.open_cimg == view.getId()) {
            finish();
        } else if (R.id.open_img_done == view.getId()) {
            Intent resultIntent = new Intent();
            // SharedData.text keeps the untrimmed preview text while the extra is trimmed, so for
            // input of two spaces the preview shows those spaces and the extra is an empty string.
            SharedData.text=sampleText.getText().toString();
            resultIntent.putExtra(SharedData.nameBackKey, sampleText.getText().toString().trim());
            resultIntent.putExtra(SharedData.textColorKey, sampleText.getCurrentTextColor());
            resultIntent.putExtra(SharedData.textFontKey, (sampleText.getTag().toString().equalsIgnoreCase("")) ? "" : sampleText.getTag().toString());
            // ShowImageActivity only builds a text sticker for this result code together with
            // request code 88.
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (R.id.open_opencolor == view.getId()) {
            showColorPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.opentextdialog);
        // Transparent window background, so any area the layout leaves undrawn shows no window
        // color.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews();
        setupFontGrid();
    }

    /**
     * Applies the tapped cell's font: the tag of its txtdemo view is used as an asset path, both
     * to load the typeface and as the preview's tag that Done returns.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            TextView textView = view.findViewById(R.id.txtdemo);
            sampleText.setTypeface(Typeface.createFromAsset(getAssets(), textView.getTag().toString()));
            sampleText.setTag(textView.getTag().toString()+"");
        }
    }

    class SampleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * An empty input resets the preview to the word Sample, which Done would then return as
         * the text; any other input is copied to the preview as is.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (textInput.length() == 0 || textInput.equals("")) {
                sampleText.setText("Sample");
            } else if (textInput != null) {
                sampleText.setText(s + "");
            }
        }
    }
}
