/*
 * Shows the profile page's list from parallel name and icon lists, with the cache size text only
 * beside the row named "清除缓存". A click passes the row name and that row's size view to the
 * listener, so the caller can act by name and rewrite the size in place.
 */
package com.lanrilia.sudoku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.R;

import java.util.ArrayList;

/**
 * “我的”页的列表，清除缓存一行另外显示缓存大小
 */
public class F4ListAdapter extends RecyclerView.Adapter<F4ListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> names;
    /**
     * Matched to names by position, so it must be at least as long as names, which sets the row
     * count.
     */
    private ArrayList<Integer> icons;
    private String size;
    private F4ListAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String item, TextView size);
    }

    public F4ListAdapter(Context context, ArrayList<String> names, ArrayList<Integer> icons, String size) {
        this.context = context;
        this.names = names;
        this.icons = icons;
        this.size = size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, size;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recy_f4, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String name = names.get(position);
        holder.icon.setImageResource(icons.get(position));
        holder.name.setText(name);
        // Other rows get an empty string, so a recycled view does not keep a stale size.
        holder.size.setText("清除缓存".equals(name) ? size : "");
        // setOnItemClickListener must be called before any row is clicked, since the listener is
        // called without a check.
        holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(name, holder.size));
    }

    public void setOnItemClickListener(F4ListAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
