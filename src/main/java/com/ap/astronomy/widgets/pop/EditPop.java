/*
 * Bottom comment input: the send button trims the text, ignores it if empty, passes it to the
 * listener with type 0 and closes. setContent can prefill the field before the popup is shown.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Comment input at the bottom: text and a send button.
 */
public class EditPop extends BasePopupWindow {
    private final EditText edContent;
    private EditListener editListener;

    public EditPop(Context context) {
        super(context);
        setContentView(R.layout.pop_edit);
        // Docks the popup to the bottom, opens the keyboard when it shows and keeps the popup
        // above the keyboard.
        setPopupGravity(Gravity.BOTTOM);
        setAutoShowKeyboard(true);
        setKeyboardAdaptive(true);
        edContent = findViewById(R.id.ed_content);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edContent.getText().toString().trim();
                // Whitespace-only input counts as empty, so nothing is sent and the popup stays
                // open.
                if (content.isEmpty()) return;
                // This popup always reports type 0.
                if (editListener != null) editListener.sure(content, 0);
                dismiss();
            }
        });
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setContent(String content) {
        // Prefills or clears the field, for example with a draft the host keeps.
        edContent.setText(content);
    }

    public interface EditListener {
        void sure(String content, int type);
    }
}
