/*
 * Gives each curtain brand a sort key and hands the result to the activity for grouping. The key
 * is the uppercased pinyin of the name's first character, or the whole uppercased name when no
 * pinyin is found. It then posts BrandListLayoutRunnable with runOnUiThread to build the screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.HttpBaseResponse;
import com.norvidor.rmt.net.data.RmCurtainBrandInfo;
import com.norvidor.rmt.view.PinyinSearcher;

import java.util.ArrayList;
import java.util.Iterator;

final class BrandSortRunnable implements Runnable {
    final RmCurtainBrandListActivity.BrandLoadTask task;
    final HttpBaseResponse response;

    BrandSortRunnable(RmCurtainBrandListActivity.BrandLoadTask brandLoadTask, HttpBaseResponse httpBaseResponse) {
        this.task = brandLoadTask;
        this.response = httpBaseResponse;
    }

    @Override
    public final void run() {
        new PinyinSearcher();
        ArrayList<RmCurtainBrandInfo> brands = new ArrayList<>();
        // Only the list is new; the brand objects are shared, so setPinyin also changes the
        // entries in the activity's own list.
        brands.addAll(this.task.activity.brands);
        Iterator<RmCurtainBrandInfo> iterator = brands.iterator();
        while (iterator.hasNext()) {
            RmCurtainBrandInfo brand = iterator.next();
            // A brand name that is empty after trimming makes substring(0, 1) throw.
            String firstChar = brand.getBrand().trim().substring(0, 1);
            PinyinSearcher.PinyinEntry pinyinEntry = new PinyinSearcher.PinyinEntry(firstChar, PinyinSearcher.pinyinMap);
            if (pinyinEntry.getFirstPinyin() != null) {
                firstChar = pinyinEntry.getFirstPinyin().toUpperCase();
            } else {
                // Without a pinyin match the key is the whole name, so "sony" gives "SONY", not
                // "S".
                firstChar = brand.getBrand().toUpperCase();
            }
            brand.setPinyin(firstChar);
        }
        // Grouping finishes before the layout runnable is posted, which then reads the filled
        // brandGroups.
        this.task.activity.groupBrandsByInitial(brands);
        this.task.activity.runOnUiThread(new BrandListLayoutRunnable(this));
    }
}
