/*
 * Lets the user review or edit a list of shooting targets for one telescope, each row holding
 * coordinates, filter, exposure time, bin and frame count, and returns the edited list to the
 * caller. initViews reads the incoming targets and flags, then getData queries the telescope's bin
 * and filter settings; the adapter is created and filled through setData only when that request
 * succeeds. Adapter row callbacks open an object picker or a shared number popup, and their
 * results are written back into the adapter's rows by position. confirm validates every row and
 * hands the list back as a result with code 104.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ObjDetailAdapter;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.entity.BinEntity;
import com.ap.astronomy.entity.Obj;
import com.ap.astronomy.entity.ObjDetailEntity;
import com.ap.astronomy.entity.TargetEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.ObjDetailListener;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.TargetEditPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjDetailActivity extends BaseActivity implements ObjDetailListener, TargetEditPop.EditListener {

    @BindView(R.id.recycle_obj_detail)
    CommRecyclerView recyclerView;

    private ObjDetailAdapter adapter;

    /**
     * Request code for the object picker; onActivityResult matches it to route the chosen object
     * back to a row.
     */
    public static final int INPUT_OBJ = 101;

    private int telescope_id;

    /**
     * When true the screen is read only: the add and confirm buttons are hidden, the time and
     * frame-count popups refuse to open, and the flag is passed on to the adapter and the object
     * picker.
     */
    public boolean isLook = false;

    private List<TargetEntity> targetEntityList;

    @Override
    protected int createLayout() {
        return R.layout.activity_obj_detail;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The same "target" key is used in confirm to return the edited list, so the screen
            // reads and writes one format. Without extras the list stays null, telescope_id stays
            // 0 and isLook stays false.
            targetEntityList = (List<TargetEntity>) bundle.getSerializable("target");
            isLook = bundle.getBoolean("isLook",false);
            telescope_id = bundle.getInt("telescope_id");
        }
        getData();
    }

    //获取bin
    private void getData(){
        UserEntity userEntity = UserHelper.getUserInfo(this);
        Map<String ,Object> map = new HashMap<>();
        // The request pairs the signed-in user with the telescope id read from the extras.
        map.put("user_id",userEntity.id);
        map.put("telescope_id",telescope_id);

        // The adapter is only created when this request succeeds; until then adapter is null, and
        // confirm, add and the row callbacks would throw if reached. addSubscriber disposes the
        // call when the screen is destroyed.
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getBin(createAesBody(map)),
                new BaseSubscriber<HttpResult<BinEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<BinEntity> binEntityHttpResult, int code) {
                        adapter = new ObjDetailAdapter(ObjDetailActivity.this,isLook);
                        adapter.setObjDetailListener(ObjDetailActivity.this);
                        // A non-empty filter list from the server makes rows offer a filter choice
                        // and makes confirm require one; a null or empty list turns both off.
                        if (binEntityHttpResult.data.filter != null && binEntityHttpResult.data.filter.size() != 0){
                            adapter.setTelescope_id(telescope_id,true);
                            haveFilter = true;
                        }else {
                            adapter.setTelescope_id(telescope_id,false);
                            haveFilter = false;
                        }
                        recyclerView.setAdapter(adapter);
                        if (isLook){
                            findViewById(R.id.tv_right).setVisibility(View.GONE);
                            findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);

                        }
                        // Rows are added only after the adapter exists, because setData writes
                        // straight into it.
                        setData(targetEntityList);
                    }

                    @Override
                    protected void onFail(String message, int code, Object o) {

                    }
                });
    }

    /**
     * Starts true but is overwritten on every successful bin response, before any row is shown.
     */
    private boolean haveFilter = true;

    //设置数据
    private void setData(List<TargetEntity> targetEntities){
        // Each incoming target becomes one row, with its frame count stored as text, so 5 frames
        // becomes "5". A null or empty list yields a single blank row so there is always one row
        // to fill in.
        if (targetEntities != null && targetEntities.size()>0){
            for (TargetEntity targetEntity: targetEntities){
                ObjDetailEntity objDetailEntity = new ObjDetailEntity();
                Obj obj = new Obj();
                obj.rah = targetEntity.ra_h;
                obj.ram = targetEntity.ra_m;
                obj.ras = targetEntity.ra_s;
                obj.dec1 = targetEntity.dec1;
                obj.dec2 = targetEntity.dec2;
                obj.dec3 = targetEntity.dec3;
                objDetailEntity.obj = obj;
                objDetailEntity.filter = targetEntity.filter;
                objDetailEntity.time = targetEntity.exposure_time;
                objDetailEntity.bin = targetEntity.bin;
                objDetailEntity.zs = String.valueOf(targetEntity.number);
                adapter.add(objDetailEntity);
            }
        }else {
            ObjDetailEntity objDetailEntity = new ObjDetailEntity();
            adapter.add(objDetailEntity);
        }
    }

    //确认
    @OnClick(R.id.tv_confirm)
    public void confirm(){
        //检测数据
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Rows are checked top to bottom, and within a row the fields go object, exposure
            // time, bin, frame count, then filter; the first gap shows a toast naming that row and
            // returns, so nothing is sent back until every row is complete. Filter is required
            // only when haveFilter is set.
            if (adapter.getData().get(i).obj == null){
                showToast("请完善拍摄目标"+ObjDetailAdapter.number(i)+"中的目标内容");
                return;
            }
            if (adapter.getData().get(i).time == null){
                showToast("请输入拍摄目标"+ObjDetailAdapter.number(i)+"中的曝光时间");
                return;
            }
            if (adapter.getData().get(i).bin == null){
                showToast("请选择拍摄目标"+ObjDetailAdapter.number(i)+"中的Bin");
                return;
            }
            if (adapter.getData().get(i).zs == null){
                showToast("请输入拍摄目标"+ObjDetailAdapter.number(i)+"中的张数");
                return;
            }
            if (haveFilter && adapter.getData().get(i).filter == null){
                showToast("请选择拍摄目标"+ObjDetailAdapter.number(i)+"中的滤镜");
                return;
            }
        }

        List<TargetEntity> targetEntities = new ArrayList<>();
        for (ObjDetailEntity obj:adapter.getData()){
            TargetEntity targetEntity = new TargetEntity();
            targetEntity.ra_h = obj.obj.rah;
            targetEntity.ra_m = obj.obj.ram;
            targetEntity.ra_s = obj.obj.ras;
            targetEntity.dec1 = obj.obj.dec1;
            targetEntity.dec2 = obj.obj.dec2;
            targetEntity.dec3 = obj.obj.dec3;
            targetEntity.filter = obj.filter;
            targetEntity.exposure_time = obj.time;
            targetEntity.bin = obj.bin;
            // The frame count text is parsed back to an int, reversing setData, e.g. "5" becomes
            // 5.
            targetEntity.number = Integer.valueOf(obj.zs);
            targetEntities.add(targetEntity);
        }
        Intent intent = new Intent();
        intent.putExtra("target",(Serializable) targetEntities);
        // The list goes back under the "target" key with result code 104, which the caller has to
        // check for; finish then closes the screen.
        setResult(104,intent);
        finish();
    }

    @OnClick(R.id.tv_right)
    public void add(){
        ObjDetailEntity objDetailEntity = new ObjDetailEntity();
        // A blank row is appended and the list scrolled to it, so the new row is visible even when
        // the list is long.
        adapter.add(objDetailEntity);
        adapter.notifyDataSetChanged();
        recyclerView.getRecyclerView().scrollToPosition(adapter.getItemCount()-1);
    }

    //选择星体
    @Override
    public void inputObj(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putBoolean("isLook",isLook);
        // The row's current object, null for a new row, is passed along so the picker can prefill
        // it; the position comes back with the result to find the row again.
        bundle.putSerializable("obj",adapter.getItem(position).obj);
        startActivityForResult(InputObjActivity.class,bundle,INPUT_OBJ);
    }

    @Override
    public void bin(int position) {

    }

    @Override
    public void filter(int position) {

    }

    /**
     * One popup serves both time and zs; it is created on first use and then reused, with position
     * and the isTime flag set anew before each show so sure knows which row and field to write.
     */
    private TargetEditPop editPop;
    @Override
    public void time(int position) {
        if (isLook){
            return;
        }
        if (editPop == null){
            editPop = new TargetEditPop(this);
            editPop.setEditListener(this);
            editPop.setInputTypeForNumber();
        }

        editPop.setPosition(position);
        editPop.setIsTime(true);
        // Clearing the content keeps the previous entry from showing in the reused popup.
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void zs(int position) {
        if (isLook){
            return;
        }
        if (editPop == null){
            editPop = new TargetEditPop(this);
            editPop.setEditListener(this);
            editPop.setInputTypeForNumber();
        }

        editPop.setPosition(position);
        editPop.setIsTime(false);
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void removeObj(int position) {
        // The row is removed by its object, looked up from the position.
        adapter.remove(adapter.getItem(position));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_back)
    public void back(){
        AppUtil.hideInput(this,recyclerView);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(this,recyclerView);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INPUT_OBJ){
            if (data != null){
                // A missing position extra falls back to row 0.
                int position = data.getIntExtra("position",0);
                Obj obj = (Obj) data.getSerializableExtra("obj");
                // This guard covers a result that arrives when the bin request never succeeded and
                // no rows exist.
                if (adapter != null){
                    adapter.getItem(position).obj = obj;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void sure(String time, int position, boolean isTime) {
        // The popup's text goes into time when isTime is true and into zs otherwise; the parameter
        // named time carries either value.
        if (isTime){
            adapter.getItem(position).time = time;
            adapter.notifyDataSetChanged();
        }else {
            adapter.getItem(position).zs = time;
            adapter.notifyDataSetChanged();
        }
    }


}
