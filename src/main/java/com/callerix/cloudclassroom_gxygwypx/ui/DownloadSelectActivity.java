/*
 * Lists a course's lessons from the scos and coursebean extras so some can be picked for download.
 * The adapter is handed this activity, and updateSelectionState writes the size of the adapter's
 * selectedScos into tv_selected; onCreate calls it once so the count shows from the start.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.*;
import android.widget.TextView;

import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.*;

import java.util.List;

public class DownloadSelectActivity extends Activity {

    private SelectDownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_select);
        // With 1 and -1 the rows show check boxes and download status, which AppTest's
        // lesson-picking test expects.
        adapter = new SelectDownloadAdapter(R.layout.item_sco, (List<ScormBean>) getIntent().getSerializableExtra("scos"),
                1, -1, (CourseBean) getIntent().getSerializableExtra("coursebean"));
        adapter.setActivity(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        updateSelectionState();
    }

    public void updateSelectionState() {
        ((TextView) findViewById(R.id.tv_selected)).setText(getString(R.string.selected_count, adapter.selectedScos.size()));
    }
}
