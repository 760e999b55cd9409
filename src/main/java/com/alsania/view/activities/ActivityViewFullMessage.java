/*
 * Reads the message bean from the intent, then fills four text views from it. Only the body is
 * parsed as HTML, in compact mode, so its tags format the text rather than appear in it.
 */
package com.alsania.view.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.models.MessagesWithLimitBean;

/**
 * Shows the whole of the message that it is started with (extra "Message").
 */
public class ActivityViewFullMessage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_full_message);
        // The extra must be a MessagesWithLimitBean, whose Serializable type lets it travel in the
        // intent.
        MessagesWithLimitBean message = (MessagesWithLimitBean) getIntent().getSerializableExtra("Message");
        ((TextView) findViewById(R.id.textViewTemplate)).setText(message.getTemplateName());
        ((TextView) findViewById(R.id.textViewDate)).setText(message.getDate());
        ((TextView) findViewById(R.id.textViewTime)).setText(message.getTime());
        ((TextView) findViewById(R.id.textViewMessage)).setText(Html.fromHtml(message.getMessage(), Html.FROM_HTML_MODE_COMPACT));
    }
}
