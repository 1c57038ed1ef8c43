/*
 * Stand-in for com.youth.banner 1.x (an image banner library that no registry serves): the page
 * animations that Banner.setBannerAnimation takes.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * DepthPage is an instance here, applied directly, while in the library it is a transformer class
 * that Banner instantiates.
 */
public class Transformer {

    /**
     * The page on the left slides away as usual; the page on the right stays in place behind it,
     * fading in and growing from three quarters of its size.
     */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            float right = Math.max(0, Math.min(1, position));
            page.setAlpha(position < -1 || position > 1 ? 0 : 1 - right);
            page.setTranslationX(-page.getWidth() * right);
            page.setScaleX(1 - right / 4);
            page.setScaleY(1 - right / 4);
        }
    };
}
