package com.dravizo.xgggt.luoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravizo.xgggt.R;

import java.util.List;

/**
 * 首页格子：每格显示文章的图片和标题
 */
public class GridiewsAdapter extends BaseAdapter {
    private List<CaiPiaoBean> list;
    private Context context;

    public GridiewsAdapter(List<CaiPiaoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        ImageView iv_img = convertView.findViewById(R.id.iv_img);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        Glide.with(context).load(list.get(position).getImg()).into(iv_img);
        tv_title.setText(list.get(position).getTitle());
        return convertView;
    }
}
