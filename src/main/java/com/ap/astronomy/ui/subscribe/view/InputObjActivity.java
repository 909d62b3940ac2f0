/*
 * Collects the six numeric parts of an object's position, either typed in or filled from a name
 * search, and returns them to the calling screen. initViews reads the extras: it prefills the
 * fields from an Obj, hides the confirm button in look mode and wires the search icon and the
 * keyboard's search action to searchData. searchData posts the name to the server and writes the
 * six returned values into the fields. confirm checks that every field is filled and in range,
 * then sets result code 101 with a new Obj and the original position and finishes.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.InputBean;
import com.ap.astronomy.entity.Obj;
import com.ap.astronomy.widgets.pop.LoadDialog;

import java.util.HashMap;

public class InputObjActivity extends BaseActivity {

  @BindView(R.id.ed_h)
  EditText edH;
  @BindView(R.id.ed_m)
  EditText edM;
  @BindView(R.id.ed_s)
  EditText edS;
  @BindView(R.id.ed_1)
  EditText ed1;
  @BindView(R.id.ed_2)
  EditText ed2;
  @BindView(R.id.ed_3)
  EditText ed3;

  @BindView(R.id.et_search)
  ClearEditText etSearch;
  @BindView(R.id.iv_obj_search)
  ImageView ivObjSearch;

  /**
   * Sent back unchanged in the result so that the caller knows which entry was edited. It stays 0
   * when there are no extras or no "position" key.
   */
  private int position = 0;
  /**
   * Used only to prefill the fields. confirm builds a new Obj and does not change this one.
   */
  private Obj entity = null;
  /**
   * When true, tv_confirm is hidden, so the screen can only be viewed and returns no result.
   */
  private boolean isLook = false;

  @OnClick(R.id.tv_back) public void back() {
    // edH is passed only as the view through which the soft keyboard is hidden.
    AppUtil.hideInput(this, edH);
    finish();
  }

  @Override public void initViews() {
    etSearch.setClearDrawable(R.drawable.ic_search_clear);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      position = bundle.getInt("position");
      isLook = bundle.getBoolean("isLook", false);
      entity = (Obj) bundle.getSerializable("obj");
      if (isLook) {
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
      } else {
        findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
      }
      if (entity != null) {
        edM.setText(entity.ram);
        edH.setText(entity.rah);
        edS.setText(entity.ras);

        ed1.setText(entity.dec1);
        ed2.setText(entity.dec2);
        ed3.setText(entity.dec3);
      }
    }
    // Registers the keyboard search action. The search icon's listener is set just below.
    search();
    ivObjSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Emptiness is tested before trimming, so text of only spaces passes and is sent as an
        // empty name.
        if (!etSearch.getText().toString().isEmpty()) {
          searchData(etSearch.getText().toString().trim());
          AppUtil.hideInput(InputObjActivity.this, etSearch);
        } else {
          showToast("请输入搜索内容");
        }
      }
    });
  }

  /**
   * Returns the trimmed text, or null when the field is blank. confirm treats null as missing. The
   * other five getters follow the same pattern for their own fields.
   */
  private String getRah() {
    if (edH.getText().toString().trim().isEmpty()) {
      return null;
    } else {
      return edH.getText().toString().trim();
    }
  }

  private String getRam() {
    if (edM.getText().toString().trim().isEmpty()) {
      return null;
    } else {
      return edM.getText().toString().trim();
    }
  }

  private String getRas() {
    if (edS.getText().toString().trim().isEmpty()) {
      return null;
    } else {
      return edS.getText().toString().trim();
    }
  }

  private String getDec1() {
    if (ed1.getText().toString().trim().isEmpty()) {
      return null;
    } else {
      return ed1.getText().toString().trim();
    }
  }

  private String getDec2() {
    if (ed2.getText().toString().trim().isEmpty()) {
      return null;
    } else {
      return ed2.getText().toString().trim();
    }
  }

  private String getDec3() {
    if (ed3.getText().toString().trim().isEmpty()) {
      return null;
    } else {
      return ed3.getText().toString().trim();
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // The keyboard is hidden after the default back handling has run.
    AppUtil.hideInput(this, edH);
    finish();
  }

  @OnClick(R.id.tv_confirm) public void confirm() {
    AppUtil.hideInput(this, edH);
    // All six presence checks run before any number is parsed, so Integer.valueOf below never sees
    // a blank field.
    if (getRah() == null) {
      showToast(getString(R.string.please_input_sub_content));
      return;
    }
    if (getRam() == null) {
      showToast(getString(R.string.please_input_sub_content));
      return;
    }
    if (getRas() == null) {
      showToast(getString(R.string.please_input_sub_content));
      return;
    }
    if (getDec1() == null) {
      showToast(getString(R.string.please_input_sub_content));
      return;
    }
    if (getDec2() == null) {
      showToast(getString(R.string.please_input_sub_content));
      return;
    }
    if (getDec3() == null) {
      showToast(getString(R.string.please_input_sub_content));
      return;
    }
    // The hour part must be at most 23. For example "24" stops here with input_error1.
    if (Integer.valueOf(getRah()) > 23) {
      showToast(getString(R.string.input_error1));
      return;
    }
    // Math.abs allows a negative degree part: -45 passes, while 90 and -90 are both rejected.
    if (Math.abs(Integer.valueOf(getDec1())) > 89) {
      showToast(getString(R.string.input_error2));
      return;
    }
    // Each of the two minute and two second parts must be at most 59. Each check has its own error
    // string, input_error3 to input_error6.
    if (Integer.valueOf(getRam()) > 59) {
      showToast(getString(R.string.input_error3));
      return;
    }
    if (Integer.valueOf(getRas()) > 59) {
      showToast(getString(R.string.input_error4));
      return;
    }
    if (Integer.valueOf(getDec2()) > 59) {
      showToast(getString(R.string.input_error5));
      return;
    }
    if (Integer.valueOf(getDec3()) > 59) {
      showToast(getString(R.string.input_error6));
      return;
    }
    // The getters are read again here, so the Obj holds the same trimmed strings that were
    // checked.
    Obj entity = new Obj();
    entity.rah = getRah();
    entity.ram = getRam();
    entity.ras = getRas();
    entity.dec1 = getDec1();
    entity.dec2 = getDec2();
    entity.dec3 = getDec3();
    Intent intent = new Intent();
    intent.putExtra("position", position);
    intent.putExtra("obj", entity);
    // The caller matches result code 101 and reads the "position" and "obj" extras.
    setResult(101, intent);
    finish();
  }

  private void searchData(String name) {
    // The loading dialog stays up until the request either succeeds or fails. Both callbacks
    // dismiss it.
    final LoadDialog pop = new LoadDialog(this);
    pop.show();
    HashMap params = new HashMap<>();
    params.put("name", name);
    addSubscriber(RetrofitHelper.createApi(ComApi.class).searchInput(createAesBody(params)),
        new BaseSubscriber<HttpResult<InputBean>>() {
          @Override protected void onSuccess(HttpResult<InputBean> result, int code) {
            pop.dismiss();
            // When no data comes back, the fields keep their current text. Adding "" turns each
            // returned value into text, whatever its type.
            if (result.data != null) {
              edM.setText((result.data.ram + ""));
              edH.setText(result.data.rah + "");
              edS.setText(result.data.ras + "");

              // The server's decd, decm and decs go into ed1, ed2 and ed3 in that order, which is
              // the same order confirm checks them.
              ed1.setText(result.data.decd + "");
              ed2.setText(result.data.decm + "");
              ed3.setText(result.data.decs + "");
            }
          }

          @Override protected void onFail(String msg, int code, Object object) {
            showToast(msg);
            pop.dismiss();
          }
        });
  }

  public void search() {
    // All three watcher callbacks are empty, so typing alone starts no search.
    etSearch.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {

      }

      public void beforeTextChanged(CharSequence text, int start, int count, int after) {

      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    });

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed. Any other action returns false, so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchData(etSearch.getText().toString().trim());
          AppUtil.hideInput(InputObjActivity.this, etSearch);
          return true;
        }
        return false;
      }
    });
  }

  /**
   * The base activity inflates this layout.
   */
  @Override protected int createLayout() {
    return R.layout.activity_input_obj;
  }
}
