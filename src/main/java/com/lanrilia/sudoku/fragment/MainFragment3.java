/*
 * Tutorial tab that loads the material list for scene "dsp" from the server and shows it as a
 * vertical list through CommonlyAdapter. onCreateView runs initView, setClick, AdjustmentUI and
 * requestData in order; the list is built later, when the response arrives. When the pay switch is
 * "1", tapping an item opens VideoActivity only if a stored "token" exists and otherwise sends the
 * user to LoginActivity. When the switch has any other value, the video opens directly. Each
 * item's id from the server is passed as the "id" extra.
 */
package com.lanrilia.sudoku.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.Basics;
import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.activity.LoginActivity;
import com.lanrilia.sudoku.activity.VideoActivity;
import com.lanrilia.sudoku.adapter.CommonlyAdapter;
import com.lanrilia.sudoku.tools.AppSharedUtil;
import com.lanrilia.sudoku.tools.Bean;
import com.lanrilia.sudoku.tools.NetworkRequestInterface;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 教程
 */
public class MainFragment3 extends Fragment implements Basics {
    private View v;
    private LinearLayout topLayout;
    private TextView topView,title;
    private RecyclerView recy;
    private String TAG = "ReadyFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_3, container, false);
        initView();
        setClick();
        AdjustmentUI();
        requestData();
        return v;
    }
    @Override
    public void initView() {
        topLayout = v.findViewById(R.id.f3_include);
        topView = topLayout.findViewById(R.id.topView);
        title = topLayout.findViewById(R.id.title);
        recy = v.findViewById(R.id.f3_recy);
    }
    @Override
    public void requestData() {
        // The list fills only after this asynchronous request succeeds, so the RecyclerView has no
        // adapter until then.
        NetworkRequestInterface.getInterface().
                setUrl("/app/resources/getAppMaterialList")
                .addData("scenesAbbreviation","dsp")
                .addData("appCode",MyApplication.getAppCode())
                .getState(new NetworkRequestInterface.State() {
                    @Override
                    public void onSuccess(ArrayList<Bean> list) {
                        // All four lists are filled in one loop over the same Beans, so index i in
                        // each list belongs to material i. The keys id, text1, picture and text2
                        // are the ones CommonlyAdapter reads. An empty response gives empty lists
                        // and an empty view.
                        HashMap<String, List> hashMap = new HashMap<>();
                        List<String> ids = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        List<String> covers = new ArrayList<>();
                        List<String> clickVolumes = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            Bean bean = list.get(i);
                            ids.add(bean.getMaterialId());
                            covers.add(bean.getMaterialCover());
                            names.add(bean.getMaterialName());
                            clickVolumes.add(bean.getMaterialClickVolume());
                        }
                        hashMap.put("id",ids);
                        hashMap.put("text1",names);
                        hashMap.put("picture",covers);
                        hashMap.put("text2",clickVolumes);
                        // Every successful response builds a new adapter and replaces the old one.
                        setRecy(hashMap);
                    }
                    @Override
                    public void onAbnormal(String code, String msg) {
                        // An abnormal reply shows the server's message and an error shows a
                        // generic toast; in both cases the list stays as it was.
                        ToastUtil.showToast(getActivity(),msg);
                    }
                    @Override
                    public void onError() {
                        ToastUtil.showToast(getActivity(),"请求失败");
                    }
                }).requestData();
    }

    @Override
    public void AdjustmentUI() {
        // topView acts as a spacer as tall as the status bar, with the bold title below it.
        topView.setHeight(MyApplication.getStatusBarHeight());
        title.setText(getString(R.string.fragment3));
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }
    @Override
    public void setClick() {

    }
    /**
     * 设置adapter
     * @param hashMap 适配器参数
     */
    private void setRecy(HashMap hashMap){
        // A fourth string, 人观看, is passed to the adapter along with the map and the row layout
        // recy_f3.
        CommonlyAdapter adapter = new CommonlyAdapter(getContext(),hashMap,R.layout.recy_f3,"人观看");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recy.setLayoutManager(manager);
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> {
            // The switch must equal "1" exactly; any other value, including an empty string, skips
            // the login check.
            if (MyApplication.getPaySwitch().equals("1")){
                // Only whether the "token" key exists is checked; its value is not read.
                if (AppSharedUtil.contains(getContext(),"token")){
                    startActivity(new Intent(getContext(), VideoActivity.class).putExtra("id",item.get("id").toString()));
                }else{
                    // The toast explains the redirect, and the video is not opened after login
                    // from here.
                    ToastUtil.showToast(getActivity(),"请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }else {
                startActivity(new Intent(getContext(), VideoActivity.class).putExtra("id",item.get("id").toString()));
            }

        });
        // Focus is turned off after the adapter is set, and the click listener is attached before
        // it.
        recy.setFocusable(false);
    }
}
