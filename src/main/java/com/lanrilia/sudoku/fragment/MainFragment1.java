/*
 * Home tab that shows four fixed tutorial categories in a two-column grid and checks the server
 * for a newer app version. onCreateView inflates the layout, then calls initView, AdjustmentUI,
 * setClick and requestData in that order; initView must run first because the other steps use the
 * views it looks up. Tapping a category or the header image calls toVideo with a scene code.
 * toVideo asks the server for that scene's materials and opens VideoActivity with the first
 * material's id. requestData compares the server's version code with the installed one and starts
 * the update dialog when the server's is higher.
 */
package com.lanrilia.sudoku.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.Basics;
import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.activity.VideoActivity;
import com.lanrilia.sudoku.adapter.CommonlyAdapter;
import com.lanrilia.sudoku.tools.Bean;
import com.lanrilia.sudoku.tools.NetworkRequestInterface;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 首页主页
 */
public class MainFragment1 extends Fragment implements Basics {
    /**
     * Root view inflated in onCreateView; initView finds every child view through it.
     */
    private View v;
    private LinearLayout topLayout;
    private TextView topView,title;
    private RecyclerView recy;
    private ImageView img;
    private Activity act;
    private String TAG = "HomeFragment";
    private boolean mHasShowDownloadActive = false;
    private static final int PERMISSION_REQUESTCODE = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_1, container, false);
        initView();
        AdjustmentUI();
        setClick();
        requestData();
        // The ad hook runs only when the advertising switch is exactly "1" and the user is not
        // VIP.
        if (MyApplication.getAdvertisingSwitch().equals("1") && !MyApplication.isVIP()){
            Log.i(TAG, "onCreateView: 加载广告");
            chapin();//插屏广告
        }
        return v;
    }

    @Override
    public void initView() {
        topLayout = v.findViewById(R.id.f1_include);
        topView = topLayout.findViewById(R.id.topView);
        title = topLayout.findViewById(R.id.title);
        recy = v.findViewById(R.id.f1_recy);
        img = v.findViewById(R.id.f1_img);
    }

    @Override
    public void AdjustmentUI() {
        // topView works as a spacer as tall as the status bar, so the title row is drawn below it.
        topView.setHeight(MyApplication.getStatusBarHeight());
        title.setText(getString(R.string.fragment1));
        title.setTypeface(Typeface.DEFAULT_BOLD);

        // CommonlyAdapter reads parallel lists under the keys text1, img and id, and index i of
        // each list describes grid cell i. The image list holds drawable resource ids turned into
        // strings, and id reuses the titles list.
        HashMap<String, List> hashMap = new HashMap<>();
        List<String> titles = new ArrayList<>();
        List<String> images = new ArrayList<>();
        titles.add("新手篇");
        titles.add("基础篇");
        titles.add("进阶篇");
        titles.add("挑战篇");
        images.add(String.valueOf(R.mipmap.xsp));
        images.add(String.valueOf(R.mipmap.jcp));
        images.add(String.valueOf(R.mipmap.jjp));
        images.add(String.valueOf(R.mipmap.tzp));
        hashMap.put("text1",titles);
        hashMap.put("img",images);
        hashMap.put("id",titles);
        setRecy(hashMap);
    }

    @Override
    public void setClick() {
        img.setOnClickListener(v -> {
            // The lambda's parameter v hides the field v; the header image always requests scene
            // "dg".
            toVideo("dg");
        });
    }

    @Override
    public void requestData() {
        getAppVersionInfo();
    }

    /**
     * 设置adapter
     * @param hashMap 适配器参数
     */
    private void setRecy(HashMap hashMap){
        CommonlyAdapter adapter = new CommonlyAdapter(getContext(),hashMap,R.layout.recy_f1);
        // Span count 2 puts the four categories into two rows of two.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        recy.setLayoutManager(manager);
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> {
            // The click is matched on the displayed text1 title, so each case label must equal a
            // title added in AdjustmentUI. Any other text falls to default and the tap does
            // nothing. Each title maps to its own scene code, for example 基础篇 to jcp.
            String id1 = item.get("text1").toString();
            switch (id1){
                case "基础篇":
                    toVideo("jcp");
                    break;
                case "挑战篇":
                    toVideo("tzp");
                    break;
                case "新手篇":
                    toVideo("xsp");
                    break;
                case "进阶篇":
                    toVideo("jjp");
                    break;
                default:
                    break;
            }
        });
        recy.setFocusable(false);
    }
    /**
     * 获取版本更新信息
     */
    private void getAppVersionInfo() {
        // The request sends the app code and channel; only the first returned Bean is read.
        NetworkRequestInterface.getInterface() .setUrl("/app/resources/getAppVersionInfo")
                .addData("appCode",MyApplication.getAppCode())
                .addData("channelAbbreviation", MyApplication.getChannel())
                .getState(new NetworkRequestInterface.State() {
                    @Override
                    public void onSuccess(ArrayList<Bean> list) {
                        // An empty list or a missing version code ends the check quietly, and so
                        // do the abnormal and error callbacks, so a failed check never shows
                        // anything.
                        if (list.size()==0){
                            return;
                        }
                        if (list.get(0).getAppVersionCode()==null){
                            return;
                        }
                        Log.i(TAG, "onSuccess: "+list.get(0).getAppVersionCode());
                        Log.i(TAG, (list.get(0).getAppVersionCode()+"<><><><><><><>"+MyApplication.getVersionCode()));
                        // Both version codes are parsed as integers, so each must be a plain
                        // numeric string. With a server code of 12 and an installed code of 11,
                        // the update starts; with equal codes, nothing happens.
                        if (Integer.parseInt(list.get(0).getAppVersionCode())>Integer.parseInt(MyApplication.getVersionCode())){
                            update(list.get(0).getAppDownloadUrl(),list.get(0).getAppVersionName(),list.get(0).getAppDescription());
                        }
                    }
                    @Override
                    public void onAbnormal(String code, String msg) {
                    }
                    @Override
                    public void onError() {
                    }
                }).requestData();
    }

    /**
     * 应用更新
     */
    public void update(String url,String appVersionName,String appDescription){
        // The dialog text puts the version name on the first line and the server's description
        // below it.
        String content = "版本号: " + appVersionName + "\n" + appDescription;

        UpdateConfig updateConfig = new UpdateConfig();

        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        // The chain sets the download URL, texts and configs, then update() starts the flow. The
        // MD5 result and download progress callbacks are left empty, so this fragment does not
        // react to them.
        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle("检测到新版本")
                .updateContent(content)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(isMatch -> {})
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDownload(int progress) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }


                }).update();
    }
    /**
     * 插屏广告
     */
    private void chapin(){
    }
    /**
     * Asks the server for the materials of one scene code and opens VideoActivity with the first
     * material's id under the extra "id". An empty list does nothing, an abnormal reply shows the
     * server's message, and a failed request shows a generic toast.
     */
    private void toVideo(String scene){
        NetworkRequestInterface.getInterface().
                setUrl("/app/resources/getAppMaterialList")
                .addData("scenesAbbreviation",scene)
                .addData("appCode",MyApplication.getAppCode())
                .getState(new NetworkRequestInterface.State() {
                    @Override
                    public void onSuccess(ArrayList<Bean> list) {
                        if (list.size()==0){
                            return;
                        }
                        startActivity(new Intent(getActivity(), VideoActivity.class).putExtra("id", list.get(0).getMaterialId()));
                    }
                    @Override
                    public void onAbnormal(String code, String msg) {
                        ToastUtil.showToast(getActivity(),msg);
                    }
                    @Override
                    public void onError() {
                        ToastUtil.showToast(getActivity(),"请求失败");
                    }
                }).requestData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
