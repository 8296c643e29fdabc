// Stand-in for the MaterialFilePicker library's screen: lists the folders and files under
// external storage; a folder tap enters it, Back goes up, a file tap returns its path.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.oblatix.photos.albulm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerActivity extends Activity implements AdapterView.OnItemClickListener {

    /** Result extra: the chosen file's path. */
    public static final String RESULT_FILE_PATH = "result_path";

    private File root;
    private File current;
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        pathText = findViewById(R.id.picker_path);
        ListView list = findViewById(R.id.picker_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // The picker always opens at external storage and reads no launch extras, unlike the
        // library's picker, which takes its start path and filter from the intent.
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    /** Folders first, then files, each by name. */
    private void show(File folder) {
        current = folder;
        pathText.setText(folder.getPath());
        files.clear();
        adapter.clear();
        File[] children = folder.listFiles();
        if (children == null)
            children = new File[0];
        Arrays.sort(children, new FileOrder());
        for (File child : children) {
            files.add(child);
            adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (current.equals(root))
            super.onBackPressed();
        else
            show(current.getParentFile());
    }
}
