/*
 * One reusable bottom input for the cells of a target list. Before showing, the caller sets the
 * row with setPosition and the field with setIsTime, which also changes the hint. It may also
 * switch to number input and prefill the text. Confirming sends the trimmed text with the stored
 * position and flag back to the listener, then closes. Position and flag stay set between shows,
 * so each show must set them again.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Input for one value of a target row (exposure time or count).
 */
public class TargetEditPop extends BasePopupWindow {
    private final EditText edContent;
    private EditListener editListener;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    /**
     * Defaults to false, which is the count field, until setIsTime is called.
     */
    private boolean isTime;

    public TargetEditPop(Context context) {
        super(context);
        setContentView(R.layout.pop_target_edit);
        setPopupGravity(Gravity.BOTTOM);
        setAutoShowKeyboard(true);
        setKeyboardAdaptive(true);
        edContent = findViewById(R.id.ed_content);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edContent.getText().toString().trim();
                // Empty or whitespace-only input leaves the popup open and reports nothing.
                if (content.isEmpty()) return;
                // The value is passed as trimmed text; turning it into a number is up to the
                // listener.
                if (editListener != null) editListener.sure(content, position, isTime);
                dismiss();
            }
        });
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setInputTypeForNumber() {
        // Switches the keyboard and field to digits only, for example for a count.
        edContent.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** true: the value is the exposure time; false: the count. */
    public void setIsTime(boolean isTime) {
        this.isTime = isTime;
        // The hint follows the flag, so the user sees which value is being edited.
        edContent.setHint(isTime ? R.string.input_exposure_time : R.string.input_count);
    }

    public void setContent(String content) {
        edContent.setText(content);
    }

    public interface EditListener {
        void sure(String content, int position, boolean isTime);
    }
}
