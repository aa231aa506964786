/*
 * Shows a list of level labels in a RecyclerView and colours each row by comparing its 1-based
 * position with the clearance value. setClearance changes that value and rebinds every row. A tap
 * on a row passes that row's string to the listener given to setOnItemClickListener, so the
 * listener must be set before rows can be tapped.
 */
package com.lanrilia.sudoku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.R;

import java.util.ArrayList;

public class LvAdapter extends RecyclerView.Adapter<LvAdapter.MyViewHolder>{
    private Context context;  // 上下文
    private ArrayList<String> list;
    private View view;
    /**
     * 1-based number of the current level. With clearance 3, positions 0 and 1 are drawn as
     * passed, position 2 as current, and positions 3 and later as locked.
     */
    private int clearance;
    private LvAdapter.OnItemClickListener mOnItemClickListener; // 声明自定义接口

    public interface OnItemClickListener {// 定义接口
        void onItemClick(String id);
    }

    public LvAdapter(Context context, ArrayList list, int clearance) {
        this.context = context;
        this.list = list;
        this.clearance = clearance;
    }

    /**
     * Every row's colour depends on clearance, so all bound rows are redrawn, not only the rows
     * whose state changed.
     */
    public void setClearance(int clearance) {
        this.clearance = clearance;
        notifyDataSetChanged();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView text;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
    /**
     * 加载列表项布局recy_lv，
     * 并返回ViewHolder实例
     */
    @NonNull
    @Override
    public LvAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the field
        // keeps only the most recently inflated view.
        view = LayoutInflater.from(context).inflate(R.layout.recy_lv,parent,false);
        return new LvAdapter.MyViewHolder(view);
    }

    /**
     * 参数position是指当前条目的下标
     */
    @Override
    public void onBindViewHolder(@NonNull LvAdapter.MyViewHolder holder, final int position) {
        holder.text.setText(list.get(position));
        // 已通关、当前关卡、未解锁分别使用不同配色
        if (position+1<clearance){
            holder.text.setBackgroundColor(Color.parseColor("#C86D3D"));
            holder.text.setTextColor(Color.parseColor("#ffffff"));
        }else if(position+1==clearance){
            holder.text.setBackgroundColor(Color.parseColor("#FEB370"));
            holder.text.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.text.setBackgroundColor(Color.parseColor("#F8E4D2"));
            holder.text.setTextColor(Color.parseColor("#CBBBAC"));
        }
        // The click sends the row's text, not its index, so the listener must identify the level
        // from the label string.
        holder.itemView.setOnClickListener(view -> {
            mOnItemClickListener.onItemClick(list.get(position));
        });
    }
    //设置条目点击监听
    public void setOnItemClickListener(LvAdapter.OnItemClickListener listener) {
        // One listener serves every row; binding reads it only when a tap happens, so it can be
        // set after the adapter is attached.
        mOnItemClickListener = listener;
    }


    /**
     * 记录RecyclerView当前所显示的项的个数
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
}
