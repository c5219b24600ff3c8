package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.ugc.aweme.R;

/** Opens the year picker (the launcher's entry for it) and shows the year chosen when it closes. */
public class YearPickerActivity extends AppCompatActivity {
    public TextView yearView;
    public YearPickerDialog picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yearView = new TextView(this);
        yearView.setText(R.string.app_year_none);
        yearView.setOnClickListener(v -> picker.show());
        setContentView(yearView);
        picker = new YearPickerDialog(this);
        picker.listener = (type, year) -> yearView.setText(getString(R.string.app_year_chosen, year));
        picker.show();
    }
}
