/*
 * Keeps a reference to the caller's list, reorders it in place when built and before each refresh,
 * and answers section queries by scanning it linearly. Every lookup reads the letter through
 * getLetter, so all the queries agree on how blank letters are treated.
 */
package com.dc.smalllivinghall.adapter;

import android.widget.SectionIndexer;

import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.pingyin.PinyinComparator;
import com.dc.smalllivinghall.pingyin.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按首字母分类的列表适配器
 * 
 * 分类(section)以条目首字母的char值表示，例如'A'即65。首字母为空的条目按"#"处理。
 * 数据在创建适配器和每次notifyDataSetChanged时按PinyinComparator排序（A-Z，"#"最后，
 * 同一字母内保持原有顺序），所以同一字母的条目总是相邻，字母条与起止位置才正确。
 * 排序直接作用于传入的列表。
 */
public abstract class BaseSortAdapter extends MyAdapter implements SectionIndexer {
    /** 列表数据，与父类持有的是同一个列表 */
    private List<SortModel> data;
    private PinyinComparator comparator = new PinyinComparator();

    public BaseSortAdapter(BaseActivity context, List<SortModel> data, int contentViewId) {
        super(context, data, contentViewId);
        this.data = data;
        // Sorted once here so the first row binding already sees grouped rows.
        sortData();
    }

    /**
     * 数据变化后先排序再刷新
     */
    @Override
    public void notifyDataSetChanged() {
        sortData();
        super.notifyDataSetChanged();
    }

    /**
     * 按首字母排序，Collections.sort为稳定排序，同一字母内保持原有顺序
     */
    private void sortData() {
        // Lists of zero or one item are already in order, so the sort is skipped; a null list is
        // tolerated.
        if (data != null && data.size() > 1) {
            Collections.sort(data, comparator);
        }
    }

    /**
     * 取条目的首字母，为空时返回"#"
     */
    private String getLetter(SortModel item) {
        // A null item is treated like a blank letter.
        String letter = item == null ? null : item.getSortLetters();
        if (letter == null || letter.length() == 0) {
            return "#";
        }
        return letter;
    }

    /**
     * 列表中出现的所有首字母，按出现顺序
     */
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                String letter = getLetter(data.get(i));
                // contains keeps each letter once; with letters A, A, C, # the result is [A, C,
                // #].
                if (!sections.contains(letter)) {
                    sections.add(letter);
                }
            }
        }
        return sections.toArray(new String[sections.size()]);
    }

    /**
     * 根据首字母的char值获取该分类第一个条目的位置
     * 
     * @return 没有该字母的条目时返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            // Compares only the first char of the letter; for example, section 66 matches items
            // whose letter starts with 'B'.
            if (getLetter(data.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据位置获取该条目首字母的char值
     * 
     * @return 位置越界时返回-1
     */
    @Override
    public int getSectionForPosition(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return -1;
        }
        // Returns the char as an int: 'A' gives 65, and a blank letter gives '#', which is 35.
        return getLetter(data.get(position)).charAt(0);
    }

    /**
     * 获取该字母第一个条目的位置
     * 
     * @return 没有该字母的条目时返回-1
     */
    public int getStartPosition(String letter) {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            // Whole-string match, unlike the single-char comparison in getPositionForSection.
            if (getLetter(data.get(i)).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取该字母最后一个条目的位置（包含），与getStartPosition组成闭区间
     * 
     * @return 没有该字母的条目时返回-1
     */
    public int getEndPosition(String letter) {
        if (data == null) {
            return -1;
        }
        // Scans from the end so the first hit is the last row of that letter; with rows A, B, B,
        // C, getStartPosition("B") is 1 and this returns 2.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (getLetter(data.get(i)).equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
