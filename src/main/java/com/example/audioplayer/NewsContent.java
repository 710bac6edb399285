/*
 * Displays one news item whose id comes from the launching intent's "id" extra. onCreate wires the
 * return and copy buttons, blanks the title, date and body views so no layout text shows while
 * loading, and makes the body scroll. It then starts a NewsContentLoader request. The views and
 * newsId are package-visible so that loader and the button listeners can read and fill them.
 */
package com.example.audioplayer;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

public class NewsContent extends Activity {
    String newsId;

    TextView titleView;
    TextView dateView;
    TextView contentView;

    private Button returnButton;
    private Button copyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);

        newsId = getIntent().getStringExtra("id");

        returnButton = (Button) findViewById(R.id.btnReturn);
        returnButton.setOnClickListener(new NewsCloseListener(this));

        copyButton = (Button) findViewById(R.id.btnCopy);
        copyButton.setOnClickListener(new CopyTextListener(this));

        titleView = (TextView) findViewById(R.id.tvTitle);
        dateView = (TextView) findViewById(R.id.tvDate);
        contentView = (TextView) findViewById(R.id.tvText15);

        titleView.setText("");
        dateView.setText("");
        contentView.setText("");
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        new AsyncRequest().execute(new NewsContentLoader(this));
    }
}
