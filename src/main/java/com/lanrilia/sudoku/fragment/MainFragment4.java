/*
 * Runs the profile tab: onCreateView inflates fragment_4, binds its views, builds an eight-row
 * menu list that also shows the current cache size, and attaches the name and avatar taps. Login
 * state is whether AppSharedUtil holds a "token" entry. onStart re-reads that state each time the
 * tab becomes visible, and logout removes the entry once the server confirms. Menu taps are routed
 * by the row's title string: the cache row clears storage in place, and the other rows open
 * OtherActivity with that title.
 */
package com.lanrilia.sudoku.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.Basics;
import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.activity.LoginActivity;
import com.lanrilia.sudoku.activity.OtherActivity;
import com.lanrilia.sudoku.adapter.F4ListAdapter;
import com.lanrilia.sudoku.tools.AppSharedUtil;
import com.lanrilia.sudoku.tools.Bean;
import com.lanrilia.sudoku.tools.DataCleanManager;
import com.lanrilia.sudoku.tools.NetworkRequestInterface;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.ArrayList;

public class MainFragment4 extends Fragment implements Basics {

    private View v;
    private LinearLayout topLayout;
    private TextView title, name, topView;
    private ImageView head;
    private RecyclerView recy;
    private String TAG = "MeFragment";
    /**
     * Paired by index with iconArray: titleArray[i] is shown with iconArray[i], so both arrays
     * must keep the same length and order.
     */
    private String[] titleArray = new String[]{"历史记录", "我的收藏", "用户协议", "隐私条款", "清除缓存", "帮助反馈", "联系客服", "系统设置"};
    private int[] iconArray = new int[]{R.mipmap.lsjl, R.mipmap.wdsc, R.mipmap.yhxy, R.mipmap.ystk, R.mipmap.qchc, R.mipmap.bzfk, R.mipmap.lxkf, R.mipmap.xtsz};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initView fills the view fields that AdjustmentUI and setClick then
        // dereference.
        v = inflater.inflate(R.layout.fragment_4, container, false);
        initView();
        AdjustmentUI();
        setClick();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is checked again on every onStart, so coming back from LoginActivity shows the
        // stored user name without rebuilding the view.
        this.name.setText(AppSharedUtil.contains(getContext(), "token") ? MyApplication.getUserName() : "个人中心");
        Log.e(TAG, "onStart: " + MyApplication.getMemberFlag());

    }

    @Override
    public void initView() {
        topLayout = v.findViewById(R.id.f4_include);
        topView = topLayout.findViewById(R.id.topView);
        title = topLayout.findViewById(R.id.title);
        name = v.findViewById(R.id.f4_name);
        head = v.findViewById(R.id.f4_head);
        recy = v.findViewById(R.id.f4_recy);
    }

    @Override
    public void setClick() {
        name.setOnClickListener(view -> toLogin());
        head.setOnClickListener(view -> toLogin());
    }

    @Override
    public void AdjustmentUI() {
        // topView is a spacer inside the included top bar, sized to the status bar height.
        topView.setHeight(MyApplication.getStatusBarHeight());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        MyApplication.getPaySwitch().equals("1");
        // The loop runs over titleArray's length and reads iconArray at the same index, so a
        // shorter iconArray would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleArray.length; i++) {
            names.add(titleArray[i]);
            icons.add(iconArray[i]);
        }
        // If the cache size lookup throws, setRecyData is skipped and the list gets no adapter;
        // the exception is only printed.
        try {
            setRecyData(getContext(), names, icons, DataCleanManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestData() {

    }

    private void setRecyData(Context context, ArrayList<String> name, ArrayList<Integer> icon, String size) {
        F4ListAdapter f4ListAdapter = new F4ListAdapter(context, name, icon, size);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recy.setLayoutManager(mLayoutManager);//这里用linearLayout显示，如果用gridView显示采用GridLayoutManager，
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.setAdapter(f4ListAdapter);
        // The listener receives the tapped row's title and that row's TextView. Dispatch is by
        // exact title string, so renaming an entry in titleArray changes which branch it takes.
        f4ListAdapter.setOnItemClickListener((item, textView) -> {
            switch (item) {
                case "会员中心":
                    toVip();
                    break;
                case "清除缓存":
                    // The row text is reset to "0 MB" only when clearAllCache returns true; on
                    // false nothing is shown.
                    if (DataCleanManager.clearAllCache(getContext())) {
                        try {
                            Toast.makeText(getContext(), "清除成功", Toast.LENGTH_SHORT).show();
                            textView.setText("0 MB");
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                    break;
                default:
                    // Any title without its own case, such as 历史记录, opens OtherActivity with the
                    // title passed as the "title" extra.
                    startActivity(new Intent(MyApplication.getContext(), OtherActivity.class).putExtra("title", item));
            }
        });
    }

    private void toVip() {
        if (!AppSharedUtil.contains(getContext(), "token")) {
            ToastUtil.showToast(getActivity(), "请先去登录!");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Sends the stored token as app_sso_token to /app/sso/logout. The local token, the name label
     * and the member flag "0" are reset only in onSuccess, so an abnormal response or an error
     * leaves the user logged in locally.
     */
    private void logout() {
        NetworkRequestInterface.getInterface()
                .setUrl("/app/sso/logout")
                .addData("app_sso_token", AppSharedUtil.get(getContext(), "token", "").toString())
                .getState(new NetworkRequestInterface.State() {
                    @Override
                    public void onSuccess(ArrayList<Bean> list) {
                        ToastUtil.showToast(getActivity(), "退出登录成功");
                        AppSharedUtil.remove(getContext(), "token");
                        name.setText("个人中心");
                        MyApplication.setMemberFlag("0");
                    }

                    @Override
                    public void onAbnormal(String code, String msg) {

                    }

                    @Override
                    public void onError() {

                    }
                }).requestData();
    }

    private void toLogin() {
        // Without a token the tap opens LoginActivity; with one it asks for confirmation, and only
        // the positive button calls logout.
        if (!AppSharedUtil.contains(getContext(), "token")) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            Log.i(TAG, "登录没有              ");
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("确定退出登录?")
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        logout();
                    }).setNegativeButton("取消", (dialogInterface, i) -> {
                    }).create();
            dialog.show();
            //改变确定和取消的文字颜色
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#419DE4"));
        }
    }
}
