/*
 * Lets the user type a new nickname. When it is non-blank, the trimmed name goes back to the
 * caller under the extra "newName" with result code 103, which SettingActivity reads.
 */
package com.ap.astronomy.ui.userinfo.view;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

/**
 *  修改昵称界面
 */

public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.ed_name) EditText edName;

    @Override
    protected int createLayout() {
        return R.layout.activity_change_name;
    }


    /**
     * Returns null for empty or whitespace-only input: "   " gives null and " Ann " gives "Ann".
     */
    private String getEdContent() {
        if (edName.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edName.getText().toString().trim();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        if (getEdContent() == null) {
            showToast(getString(R.string.input_name));
        } else {
            Intent intent = new Intent();
            intent.putExtra("newName", getEdContent());
            setResult(103, intent);
            finish();
        }
    }

}
