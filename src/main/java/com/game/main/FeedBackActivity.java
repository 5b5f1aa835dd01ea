/*
 * Builds its layout in code: a vertical LinearLayout holding a five-line EditText and a full-width
 * button whose click calls send. send trims the text and refuses empty input with a toast.
 * Otherwise it hands a mailto intent carrying the subject and body to a chooser, then closes.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callevex.util.Utils;

/**
 * A text field and a send button that mails the text to the feedback address.
 */
public class FeedBackActivity extends Activity {
    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(this);
        text.setHint("请输入您的意见或建议");
        text.setMinLines(5);
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void send() {
        String content = text.getText().toString().trim();
        // Input made only of spaces trims to empty and is refused, and the screen stays open so
        // the user can keep typing.
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps; the address comes from
        // the feedback_email string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(Utils.getStringId(this, "feedback_email"))));
        // The subject is the app name followed by the word for feedback.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(Utils.getStringId(this, "app_name")) + "反馈");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, "发送反馈"));
        // The activity closes as soon as the chooser starts, so the typed text is gone if the mail
        // is then cancelled.
        finish();
    }
}
