/*
 * Returns the marquee item names, choosing the skin list or the product list by Constant.IS_SKIN,
 * in random order.
 */
package com.pritania.util;

import com.pritania.config.Constant;

import java.util.Arrays;
import java.util.Collections;

public class MarqueeHelper {
    public static String[] getMarqueeArray() {
        if (Constant.IS_SKIN) {
            String[] content = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
            // Arrays.asList is backed by the array, so shuffling the list reorders content in
            // place.
            Collections.shuffle(Arrays.asList(content));
            return  content;
        } else {
            String[] content = new String[]{"Apple iPhone 13 Pro", "Apple iPad Pro 2021款", "兔兔草莓", "洛丽塔 爱丽丝", "小牛电动车智能锂电电动车", "HUAWEI Mate 40Pro", "汉服 晚来风"};
            Collections.shuffle(Arrays.asList(content));
            return  content;
        }
    }
}
