/*
 * Binds a column-oriented map to a list. Each key ("text1", "text2", "img", "picture") holds one
 * list, and row i takes element i of every list. A view is filled only when the inflated layout
 * has that id and the map has that key, so one adapter serves several layouts. Remote pictures
 * load on a background thread, and a row click hands the listener a map of that row's values under
 * every key.
 */
package com.lanrilia.sudoku.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.R;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用列表：map 的每个键对应一列数据，每一行取各列的同一位置
 */
public class CommonlyAdapter extends RecyclerView.Adapter<CommonlyAdapter.MyViewHolder> {
    private Context context;
    /**
     * Every list must be at least as long as the first one in iteration order, because
     * getItemCount takes that length and each row indexes every list.
     */
    private HashMap<String, List> map;
    private int layout;
    /**
     * Appended only to text2; the three-argument constructor passes an empty suffix.
     */
    private String suffix;
    private CommonlyAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HashMap<String, Object> hashMap);
    }

    public CommonlyAdapter(Context context, HashMap<String, List> map, int layout) {
        this(context, map, layout, "");
    }

    public CommonlyAdapter(Context context, HashMap<String, List> map, int layout, String suffix) {
        this.context = context;
        this.map = map;
        this.layout = layout;
        this.suffix = suffix;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text1, text2;
        ImageView img, picture;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            img = itemView.findViewById(R.id.img);
            picture = itemView.findViewById(R.id.picture);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder.text1 != null && map.containsKey("text1")) {
            holder.text1.setText(value("text1", position));
        }
        if (holder.text2 != null && map.containsKey("text2")) {
            holder.text2.setText(value("text2", position) + suffix);
        }
        if (holder.img != null && map.containsKey("img")) {
            // img values must parse as int resource ids, or parseInt throws NumberFormatException.
            holder.img.setImageResource(Integer.parseInt(value("img", position)));
        }
        if (holder.picture != null && map.containsKey("picture")) {
            loadPicture(holder.picture, value("picture", position));
        }
        holder.itemView.setOnClickListener(view -> {
            HashMap<String, Object> row = new HashMap<>();
            for (Map.Entry<String, List> entry : map.entrySet()) {
                row.put(entry.getKey(), entry.getValue().get(position));
            }
            // setOnItemClickListener must have been called before any row is clicked, since the
            // listener is called without a check.
            mOnItemClickListener.onItemClick(row);
        });
    }

    private String value(String key, int position) {
        return String.valueOf(map.get(key).get(position));
    }

    /**
     * 在后台线程读取网络图片，读完时该行仍是这张图才显示
     */
    private void loadPicture(ImageView picture, String url) {
        // The tag records the wanted url, so a reused row drops a bitmap that arrives for its
        // previous url. The image is cleared so the old picture does not linger in the meantime.
        picture.setTag(url);
        picture.setImageBitmap(null);
        // Android forbids network access on the main thread. The bitmap is posted back because
        // views may only be changed there. A failed load is only logged, and the image stays
        // empty.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                picture.post(() -> {
                    if (url.equals(picture.getTag())) {
                        picture.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void setOnItemClickListener(CommonlyAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty map gives 0 rows; otherwise the count is the length of whichever list the
        // HashMap yields first.
        return map.isEmpty() ? 0 : map.values().iterator().next().size();
    }
}
