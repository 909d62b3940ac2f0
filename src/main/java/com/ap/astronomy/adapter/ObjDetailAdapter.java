/*
 * Shows editable shooting targets and routes each cell tap. Object, time, count and remove taps go
 * to the ObjDetailListener. Bin and filter taps are reported as well and, when the rows are
 * editable, open a picker here. The picker fetches the telescope's bin and filter lists once
 * through SubApi, using the current user and the telescope set by setTelescope_id. It caches them,
 * writes the chosen value into the row and redraws. haveFilter is read while binding, so
 * setTelescope_id should run before the rows are drawn.
 */
package com.ap.astronomy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.BinEntity;
import com.ap.astronomy.entity.ObjDetailEntity;
import com.ap.astronomy.listener.ObjDetailListener;
import com.ap.astronomy.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍摄目标: one editable target per row (object, exposure time, bin, count and, when the telescope
 * has filters, filter). Bin and filter are picked here from the telescope's lists; the other cells
 * go to the ObjDetailListener. With isLook the rows are read-only.
 */
public class ObjDetailAdapter extends BaseRecyclerAdapter<ObjDetailEntity> {
    /**
     * These are the row titles for positions 0 to 9; number() falls back to digits after them.
     */
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private final boolean isLook;
    private ObjDetailListener objDetailListener;
    /**
     * This stays 0 until setTelescope_id is called, and it is sent as is in the bin request.
     */
    private int telescopeId;
    private boolean haveFilter;
    /** The telescope's bins and filters, fetched on the first pick. */
    private BinEntity binEntity;

    public ObjDetailAdapter(Context context, boolean isLook) {
        super(context, R.layout.item_obj_detail);
        this.isLook = isLook;
    }

    /** The row's number as its title shows it: 一 to 十, then digits. */
    public static String number(int position) {
        // For example, position 0 gives 一, 9 gives 十 and 10 gives 11, so the numbering is 1-based
        // in both branches.
        return position < NUMBERS.length ? NUMBERS[position] : String.valueOf(position + 1);
    }

    public void setObjDetailListener(ObjDetailListener objDetailListener) {
        this.objDetailListener = objDetailListener;
    }

    public void setTelescope_id(int telescopeId, boolean haveFilter) {
        this.telescopeId = telescopeId;
        this.haveFilter = haveFilter;
    }

    @Override
    protected void bind(final Holder holder, ObjDetailEntity item, int position) {
        String choose = context.getString(R.string.please_choose);
        String input = context.getString(R.string.please_input);
        ((TextView) holder.get(R.id.tv_title)).setText("拍摄目标" + number(position));
        ((TextView) holder.get(R.id.tv_obj)).setText(item.obj == null ? input
                : item.obj.rah + ":" + item.obj.ram + ":" + item.obj.ras + "  " + item.obj.dec1 + ":" + item.obj.dec2 + ":" + item.obj.dec3);
        ((TextView) holder.get(R.id.tv_time)).setText(item.time == null ? input : item.time + "s");
        ((TextView) holder.get(R.id.tv_bin)).setText(item.bin == null ? choose : item.bin);
        ((TextView) holder.get(R.id.tv_zs)).setText(item.zs == null ? input : item.zs);
        ((TextView) holder.get(R.id.tv_filter)).setText(item.filter == null ? choose : item.filter);
        // setTelescope_id does not redraw, so changing haveFilter later shows only after the rows
        // are bound again.
        holder.get(R.id.ll_filter).setVisibility(haveFilter ? View.VISIBLE : View.GONE);
        // Read-only rows hide only the remove button. The other cells keep their click handler and
        // still reach the listener.
        holder.get(R.id.tv_remove).setVisibility(isLook ? View.GONE : View.VISIBLE);

        // One handler serves all six cells and tells them apart by view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so rows removed since binding do not
                // shift it.
                int p = holder.getAdapterPosition();
                int id = v.getId();
                if (id == R.id.tv_obj) {
                    // objDetailListener is called without a null check, so setObjDetailListener
                    // must run before any cell is tapped.
                    objDetailListener.inputObj(p);
                } else if (id == R.id.tv_time) {
                    objDetailListener.time(p);
                } else if (id == R.id.tv_zs) {
                    objDetailListener.zs(p);
                } else if (id == R.id.tv_remove) {
                    objDetailListener.removeObj(p);
                } else if (id == R.id.tv_bin) {
                    objDetailListener.bin(p);
                    // The listener hears of the tap even in read-only mode, but only editable rows
                    // open the picker.
                    if (!isLook) choose(p, true);
                } else if (id == R.id.tv_filter) {
                    objDetailListener.filter(p);
                    if (!isLook) choose(p, false);
                }
            }
        };
        for (int id : new int[]{R.id.tv_obj, R.id.tv_time, R.id.tv_zs, R.id.tv_remove, R.id.tv_bin, R.id.tv_filter})
            holder.get(id).setOnClickListener(click);
    }

    /** Shows the bin (or filter) list of the telescope and writes the pick into the row. */
    private void choose(final int position, final boolean bin) {
        // On the first pick the lists are fetched, and the success callback calls choose again
        // with the same row and kind.
        if (binEntity == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", UserHelper.getUserInfo(context).id);
            map.put("telescope_id", telescopeId);
            RetrofitHelper.createApi(SubApi.class).getBin(RetrofitHelper.createAesBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<BinEntity>>() {
                        @Override
                        protected void onSuccess(HttpResult<BinEntity> result, int code) {
                            // The cached lists serve every later pick of either kind, and
                            // telescopeId is not checked again.
                            binEntity = result.data;
                            choose(position, bin);
                        }

                        // A failed fetch caches nothing and shows nothing, so the next tap sends
                        // the request again.
                        @Override
                        protected void onFail(String message, int code, Object o) {
                        }
                    });
            return;
        }
        final List<String> list = bin ? binEntity.bin : binEntity.filter;
        // A missing or empty list opens no dialog, so the tap does nothing visible.
        if (list == null || list.isEmpty()) return;
        new AlertDialog.Builder(context)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the row captured at tap time, and which indexes the same
                        // list the dialog shows.
                        if (bin) getItem(position).bin = list.get(which);
                        else getItem(position).filter = list.get(which);
                        // Redraws every row so the chosen value replaces the please-choose hint.
                        notifyDataSetChanged();
                    }
                })
                .show();
    }
}
