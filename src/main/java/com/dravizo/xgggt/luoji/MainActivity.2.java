package com.dravizo.xgggt.luoji;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with a grid of article links and an auto-scrolling image banner. gv_list and banner
 * must be bound before gridView() or banners() runs, since both dereference their field directly.
 */
public class MainActivity extends AppCompatActivity {

    private GridView gv_list;
    private Banner banner;

    //新闻列表
    private void gridView() {
        // The click listener reads this same list by position, so its order must match the order
        // the adapter shows.
        List<CaiPiaoBean> caiPiaoBeans =new ArrayList<>();
        // The bound of 5 must match the branches below. An index with no branch adds null, and
        // tapping that cell throws NullPointerException on getUrl().
        for (int i=0;i<5;i++){
            CaiPiaoBean caiPiaoBean=null;
            if (0==i){
                caiPiaoBean =new CaiPiaoBean();
                caiPiaoBean.setImg("http://img5.imgtn.bdimg.com/it/u=3061206565,1642888244&fm=11&gp=0.jpg");
                caiPiaoBean.setTitle("棋牌游戏可以现金提现");
                caiPiaoBean.setUrl("https://m.baidu.com/mip/c/s/mip.ali213.net/gl/wenda/3851.html");
            } else if (1==i){
                caiPiaoBean =new CaiPiaoBean();
                caiPiaoBean.setImg("http://img4.imgtn.bdimg.com/it/u=1500365095,3430526617&fm=26&gp=0.jpg");
                caiPiaoBean.setTitle("40万现金派发");
                caiPiaoBean.setUrl("http://3g.ali213.net/news/html/357001.html");
            }else if (2==i){
                caiPiaoBean =new CaiPiaoBean();
                caiPiaoBean.setImg("http://img3.imgtn.bdimg.com/it/u=1078931214,3388371607&fm=26&gp=0.jpg");
                caiPiaoBean.setTitle("拼十斗牛小技巧，不学就晚了！");
                caiPiaoBean.setUrl("https://wap.gametea.com/news/201809/7404.html");
            }else if (3==i){
                caiPiaoBean =new CaiPiaoBean();
                caiPiaoBean.setImg("http://img1.imgtn.bdimg.com/it/u=3295853246,1240827699&fm=26&gp=0.jpg");
                caiPiaoBean.setTitle("拼十斗牛游戏制胜技巧。后悔没早发现！");
                caiPiaoBean.setUrl("https://wap.gametea.com/news/201809/7345.html");
            }else if (4==i){
                caiPiaoBean =new CaiPiaoBean();
                caiPiaoBean.setImg("http://img1.imgtn.bdimg.com/it/u=2976426803,3222496578&fm=26&gp=0.jpg");
                caiPiaoBean.setTitle("带你制胜的拼十斗牛三大法宝！");
                caiPiaoBean.setUrl("https://wap.gametea.com/news/201809/7391.html");
            }
            caiPiaoBeans.add(caiPiaoBean);
        }
        final GridiewsAdapter adapter=new GridiewsAdapter(caiPiaoBeans,this);
        gv_list.setAdapter(adapter);
        gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // ContentActivity reads the article address under the key "web", so both sides
                // must use the same key.
                bundle.putString("web", caiPiaoBeans.get(position).getUrl());
                Intent intent = new Intent(MainActivity.this, ContentActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //banner滑动标签
    private void banners() {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Images and titles are paired by index, so both lists must stay the same length.
        images.add("http://img0.imgtn.bdimg.com/it/u=413793959,3283773499&fm=26&gp=0.jpg");
        images.add("http://img4.imgtn.bdimg.com/it/u=1616601194,3359969214&fm=26&gp=0.jpg");
        images.add("http://img1.imgtn.bdimg.com/it/u=423084478,35509293&fm=26&gp=0.jpg");
        titles.add("香港挂牌资料");
        titles.add("香港挂牌资料");
        titles.add("香港挂牌资料");

        banner.setBannerStyle(4);//设置banner样式
        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        banner.setImages(images);//设置图片集合
        banner.setBannerAnimation(Transformer.DepthPage);//设置banner动画效果
        banner.setBannerTitles(titles);//设置标题集合
        banner.isAutoPlay(true);//设置自动轮播
        // Each slide stays for 1500 ms, i.e. 1.5 seconds.
        banner.setDelayTime(1500);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置
        banner.start();//banner设置方法全部调用完毕时最后调用
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads asynchronously and ties the request to the lifecycle of the given
            // context.
            Glide.with(context).load(path).into(imageView);
            imageView.setImageURI(Uri.parse((String) path));
        }
    }

}
