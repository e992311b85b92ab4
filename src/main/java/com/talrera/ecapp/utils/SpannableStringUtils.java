/*
 * Builds styled text for TextViews: red 17 dp ranges, coloured ranges, and inline icons drawn by
 * an ImageSpan over placeholder characters. setImageAndText puts placeholder letters in front of a
 * product title. It then covers them with an icon for the goods type, the temai icon, or both. It
 * looks the type icon up in a map that initResId fills on first use. Single-icon cases go through
 * imageAndText.
 */
package com.talrera.ecapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.GoodsEntity;

import java.util.HashMap;
import java.util.Map;

public class SpannableStringUtils {


    /**
     * 更改textView的局部文字状态
     */
    public static SpannableStringBuilder changeTextStatus(Context context, String textStatus, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(textStatus);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_theme_red));
        // start and end must lie within 0..length of textStatus, or setSpan throws.
        ssb.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the size 17 dip rather than 17 pixels.
        AbsoluteSizeSpan sp_15 = new AbsoluteSizeSpan(17, true);
        ssb.setSpan(sp_15, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return ssb;
    }

    /**
     * 局部文字处理
     *
     * @param color 字体颜色
     * @param start 开始修改位置
     * @param end   结束修改位置
     * @return
     */
    public static SpannableStringBuilder changeTextColor(String text, int color, int start, int end) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        s.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * 图文混排
     *
     * @param text
     * @param resourceId 图片资源ID
     * @param index      起始位置
     * @param end        图片占多少个字符
     * @return
     */
    public static SpannableStringBuilder imageAndText(Context context, String text, int resourceId, int index, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Drawable drawable = context.getResources().getDrawable(resourceId);
        // ImageSpan sizes itself from the drawable's bounds, and those start out empty, so the
        // intrinsic size must be set before the span is used.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE); //imageSpan占一个字符
        // The characters from index up to end are drawn as the image. With index 0 and end 1, the
        // image replaces one placeholder letter.
        ssb.setSpan(imageSpan, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Maps a goods type to its icon resource. NORMAL maps to 0, meaning the type has no icon of
     * its own.
     */
    public static Map<String, Integer> resIds;

    /**
     * 添加图文混排
     *
     * @param text 原始文本
     * @param type 商品属性类型
     */
    public static void setImageAndText(Context context, TextView view, String text
            , String type, boolean isTempai) {
        initResId();
        if (resIds == null)
            return;


        // A type missing from the map skips its own icon and goes to the else branch below.
        if (resIds.keySet().contains(type)) {

            boolean haveResId = false;
            int resId = resIds.get(type);
            // True for every mapped type except NORMAL.
            haveResId = GoodsEntity.NORMAL.equals(type)
                    ? false : true;

            // There are four cases. A temai item with a type icon gets "ab", showing two icons. A
            // temai item of NORMAL type gets "a" with the temai icon. A plain item with a type
            // icon gets "a" with that icon. A plain item of NORMAL type gets the text unchanged.
            String geshi = "a"; // 默认在前面添加占位符
            if (isTempai && haveResId) {
                geshi = "ab";
            } else if (isTempai && !haveResId) {
                resId = R.mipmap.shop_temai_icon;
            } else if (!isTempai && !haveResId) {
                view.setText(text);
                return;
            }

            text = geshi + text;

            // With two placeholders, imageAndText is not enough because it sets only one span. For
            // BAO_SHUI plus temai and text "X", the result is "abX": index 0 shows the baoshui
            // icon and index 1 shows the temai icon.
            if (geshi.length() == 2) {

                SpannableString spannableString = new SpannableString(text);

                Drawable drawable1 = context.getResources().getDrawable(resId);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                Drawable drawable2 = context.getResources().getDrawable(R.mipmap.shop_temai_icon);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE); //imageSpan占一个字符
                ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE); //imageSpan占一个字符
                spannableString.setSpan(imageSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(imageSpan2, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);

            } else {
                view.setText(imageAndText(context, text, resId, 0, geshi.length()));
            }

        } else {
            // For an unknown type, only the temai icon is ever added, and only when isTempai is
            // true.
            if (isTempai) {
                text = "a" + text;
                view.setText(imageAndText(context, text, R.mipmap.shop_temai_icon, 0, 1));
            } else {
                view.setText(text);
            }

        }
    }

    /**
     * Fills the map once, on first use. Later calls leave the existing map alone.
     */
    private static void initResId() {
        if (resIds == null) {
            resIds = new HashMap<>();
            resIds.put(GoodsEntity.NORMAL, 0);
            resIds.put(GoodsEntity.BAO_SHUI, R.mipmap.shop_baoshui_icon);
            resIds.put(GoodsEntity.ZHI_YOU, R.mipmap.shop_zhiyou_icon);

        }
    }

}
