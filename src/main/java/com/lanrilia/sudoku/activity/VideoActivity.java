/*
 * Fetches one material's details by the "id" extra and plays its video. The request is sent from
 * onCreate. On success, the first item supplies the title and the video address, and playback
 * starts at once, with a MediaController for the user's controls. Failures only show a toast and
 * leave the player empty.
 */
package com.lanrilia.sudoku.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.tools.Bean;
import com.lanrilia.sudoku.tools.NetworkRequestInterface;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.ArrayList;

/**
 * 播放一个视频素材，extra "id" 是素材 id
 */
public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        TextView topView = findViewById(R.id.topView);
        TextView title = findViewById(R.id.title);
        VideoView video = findViewById(R.id.video);
        topView.setHeight(MyApplication.getStatusBarHeight());
        video.setMediaController(new MediaController(this));
        // The request runs off the main thread, so the screen appears before the title and video
        // are known.
        NetworkRequestInterface.getInterface()
                .setUrl("/app/resources/getAppMaterialInfo")
                .addData("materialId", getIntent().getStringExtra("id"))
                .addData("appCode", MyApplication.getAppCode())
                .getState(new NetworkRequestInterface.State() {
                    @Override
                    public void onSuccess(ArrayList<Bean> list) {
                        // An empty data list leaves the title blank and nothing playing.
                        if (list.size() == 0) {
                            return;
                        }
                        title.setText(list.get(0).getMaterialName());
                        // The address from the reply is handed to VideoView unchanged, as a URI.
                        video.setVideoURI(Uri.parse(list.get(0).getMaterialUrl()));
                        video.start();
                    }

                    @Override
                    public void onAbnormal(String code, String msg) {
                        ToastUtil.showToast(VideoActivity.this, msg);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(VideoActivity.this, "请求失败");
                    }
                }).requestData();
    }
}
