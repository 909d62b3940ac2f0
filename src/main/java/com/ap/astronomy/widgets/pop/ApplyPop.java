/*
 * Collects the three sign-up values in a popup. The button trims each field, does nothing while
 * any is empty, hands the values to the listener and then dismisses. The number of people is
 * passed on as text and is not parsed here.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ap.astronomy.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 活动报名: name, phone and number of people.
 */
public class ApplyPop extends BasePopupWindow {
    private ApplyListener applyListener;

    public ApplyPop(Context context) {
        super(context);
        setContentView(R.layout.pop_apply);
        // Moves the popup above the soft keyboard while a field is being edited.
        setKeyboardAdaptive(true);
        final EditText edName = findViewById(R.id.ed_name);
        final EditText edPhone = findViewById(R.id.ed_phone);
        final EditText edNumber = findViewById(R.id.ed_number);
        findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                String number = edNumber.getText().toString().trim();
                // After trim, a whitespace-only field counts as empty, so the popup stays open
                // with no message.
                if (name.isEmpty() || phone.isEmpty() || number.isEmpty()) return;
                if (applyListener != null) applyListener.apply(name, phone, number);
                // The popup dismisses even when no listener is set, and the entered values are
                // then dropped.
                dismiss();
            }
        });
    }

    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    public interface ApplyListener {
        void apply(String name, String phone, String number);
    }
}
