/*
 * Scales view dimensions that were laid out for a design screen size so they fit the device's
 * actual screen. Every dimension, heights included, is multiplied by the ratio of runtime screen
 * width to design width. The constructor captures both sizes once. measure scales one view's text
 * size or list and grid spacing, its fixed width and height, its margins and its padding, then
 * tags the view so a repeated call leaves it alone. reMeasureAll measures each View it finds,
 * either by walking a view tree recursively or by reflecting over an object's declared fields.
 * measureWidth does the same work but keeps heights unchanged.
 */
package com.dc.smalllivinghall.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.util.SystemHelper;
import com.dc.smalllivinghall.R;

import java.lang.reflect.Field;

public class MeasureManager {

    private int devScreenWidth;// 开发时的屏幕宽度
    private int devScreenHeight;// 开发时的屏幕高度

    private int screenWidth;// 运行时的屏幕宽度
    private int screenHeight;// 运行时的屏幕高度

    /**
     * View tag key (an app resource id) under which TAG_MEASURE is stored to mark a view as
     * already scaled.
     */
    private final int FLAG_MEASURED = R.id.measure_flag;
    private final String TAG_MEASURE = "measured";

    /**
     * @param ctx  用于获取运行时屏幕尺寸的Activity
     */
    public MeasureManager(Activity ctx) {
        // The design size comes from Ioc's mode width and height. Every value scaled by
        // getMeasureWidth is divided by devScreenWidth.
        Ioc ioc = Ioc.getIoc();
        devScreenWidth = ioc.getModeWidth();
        devScreenHeight = ioc.getModeHeight();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // The display size in pixels is read once here. A later rotation does not update the
        // stored values.
        ctx.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    public int getDevScreenWidth() {
        return devScreenWidth;
    }

    public int getDevScreenHeight() {
        return devScreenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @SuppressLint("NewApi")
    public void measure(View view) {
        if (view == null) {
            return;
        }

        // A view already tagged with TAG_MEASURE is skipped. This keeps a view from being scaled
        // twice when it is reached both through a tree walk and through a holder's fields.
        Object flag = view.getTag(FLAG_MEASURED);
        String measureFlag = flag == null ? "" : flag.toString();

        if (measureFlag.equals(TAG_MEASURE)) {
            return;
        }

        // 调整ListView的divider高度
        if (view instanceof ListView) {
            ListView lv = (ListView) view;
            // The divider is scaled by the width ratio like every other value. For example, with
            // design width 720 and screen width 1080, a divider of 2 becomes 3.
            int dividerHeight = lv.getDividerHeight();
            int realDividerHeight = (int) getMeasureWidth(dividerHeight);
            lv.setDividerHeight(realDividerHeight);
        }
        // 调整GridView的Vertical/HorizontalSpacing
        else if (view instanceof GridView) {
            // Spacing is scaled only above SDK 15, because GridView's getVerticalSpacing and
            // getHorizontalSpacing first appear in API 16.
            if (SystemHelper.getSdkVersion() > 15) {
                GridView gv = (GridView) view;
                int vs = gv.getVerticalSpacing();
                int hs = gv.getHorizontalSpacing();
                int realVs = (int) getMeasureWidth(vs);
                int realHs = (int) getMeasureWidth(hs);
                gv.setVerticalSpacing(realVs);
                gv.setHorizontalSpacing(realHs);
            }
        }
        // 调整字体大小
        else if (view instanceof TextView) {
            // getTextSize returns pixels, so the scaled size is set back in COMPLEX_UNIT_PX to
            // avoid a second density conversion. For example, 30px at 1080/720 becomes 45px.
            float textSize = ((TextView) view).getTextSize();
            float realSize = getMeasureWidth(textSize);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize);
        }

        // 调整宽高,边距
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // MarginLayoutParams is tested before plain LayoutParams because it is a subclass of it.
        // Margins are scaled only in this branch.
        if (layoutParams instanceof MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
            int width = lp.width;
            int height = lp.height;
            int marginTop = lp.topMargin;
            int marginBottom = lp.bottomMargin;
            int marginLeft = lp.leftMargin;
            int marginRight = lp.rightMargin;

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();

            marginTop = (int) getMeasureWidth(marginTop);
            marginBottom = (int) getMeasureWidth(marginBottom);
            marginLeft = (int) getMeasureWidth(marginLeft);
            marginRight = (int) getMeasureWidth(marginRight);

            paddingLeft = (int) getMeasureWidth(paddingLeft);
            paddingRight = (int) getMeasureWidth(paddingRight);
            paddingTop = (int) getMeasureWidth(paddingTop);
            paddingBottom = (int) getMeasureWidth(paddingBottom);

            // FILL_PARENT (-1), WRAP_CONTENT (-2) and 0 are kept as they are. Any other size is
            // scaled and truncated, so 100 at 1080/720 becomes 150.
            width = width == ViewGroup.LayoutParams.FILL_PARENT
                    || width == ViewGroup.LayoutParams.WRAP_CONTENT || width == 0 ? width
                    : (int) getMeasureWidth(width);

            height = height == ViewGroup.LayoutParams.FILL_PARENT
                    || height == ViewGroup.LayoutParams.WRAP_CONTENT || height == 0 ? height
                    : (int) getMeasureWidth(height);

            // lp margins
            lp.topMargin = marginTop;
            lp.bottomMargin = marginBottom;
            lp.leftMargin = marginLeft;
            lp.rightMargin = marginRight;

            lp.width = width;
            lp.height = height;

            // A view without layout params is flagged too, so its text or spacing is not scaled
            // again by a later call.
            view.setTag(FLAG_MEASURED, TAG_MEASURE);
            // The same params object is set back after its fields are changed, so the view lays
            // itself out again with the new sizes.
            view.setLayoutParams(lp);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else if (layoutParams instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) layoutParams;
            int width = lp.width;
            int height = lp.height;

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();

            paddingLeft = (int) getMeasureWidth(paddingLeft);
            paddingRight = (int) getMeasureWidth(paddingRight);
            paddingTop = (int) getMeasureWidth(paddingTop);
            paddingBottom = (int) getMeasureWidth(paddingBottom);

            width = width == ViewGroup.LayoutParams.FILL_PARENT
                    || width == ViewGroup.LayoutParams.WRAP_CONTENT || width == 0 ? width
                    : (int) getMeasureWidth(width);
            height = height == ViewGroup.LayoutParams.FILL_PARENT
                    || height == ViewGroup.LayoutParams.WRAP_CONTENT || height == 0 ? height
                    : (int) getMeasureWidth(height);

            lp.width = width;
            lp.height = height;

            view.setTag(FLAG_MEASURED, TAG_MEASURE);
            view.setLayoutParams(lp);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            view.setTag(FLAG_MEASURED, TAG_MEASURE);
        }
    }

    /**
     * Works like measure but never touches lp.height. Text size, list and grid spacing, all four
     * margins, padding and a fixed width are still scaled by the width ratio.
     */
    @SuppressLint("NewApi")
    public void measureWidth(View view) {
        if (view == null) {
            return;
        }

        Object flag = view.getTag(FLAG_MEASURED);
        String measureFlag = flag == null ? "" : flag.toString();

        if (measureFlag.equals(TAG_MEASURE)) {
            return;
        }

        // 调整宽度,边距
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // 调整ListView的divider高度
        if (view instanceof ListView) {
            ListView lv = (ListView) view;
            int dividerHeight = lv.getDividerHeight();
            int realDividerHeight = (int) getMeasureWidth(dividerHeight);
            lv.setDividerHeight(realDividerHeight);
        }
        // 调整GridView的Vertical/HorizontalSpacing
        else if (view instanceof GridView) {
            if (SystemHelper.getSdkVersion() > 15) {
                GridView gv = (GridView) view;
                int vs = gv.getVerticalSpacing();
                int hs = gv.getHorizontalSpacing();
                int realVs = (int) getMeasureWidth(vs);
                int realHs = (int) getMeasureWidth(hs);
                gv.setVerticalSpacing(realVs);
                gv.setHorizontalSpacing(realHs);
            }
        }
        // 调整字体大小
        else if (view instanceof TextView) {
            float textSize = ((TextView) view).getTextSize();
            float realSize = getMeasureWidth(textSize);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize);
        }

        if (layoutParams instanceof MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
            int width = lp.width;
            int marginTop = lp.topMargin;
            int marginBottom = lp.bottomMargin;
            int marginLeft = lp.leftMargin;
            int marginRight = lp.rightMargin;

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();

            marginTop = (int) getMeasureWidth(marginTop);
            marginBottom = (int) getMeasureWidth(marginBottom);
            marginLeft = (int) getMeasureWidth(marginLeft);
            marginRight = (int) getMeasureWidth(marginRight);

            paddingLeft = (int) getMeasureWidth(paddingLeft);
            paddingRight = (int) getMeasureWidth(paddingRight);
            paddingTop = (int) getMeasureWidth(paddingTop);
            paddingBottom = (int) getMeasureWidth(paddingBottom);

            width = width == ViewGroup.LayoutParams.FILL_PARENT
                    || width == ViewGroup.LayoutParams.WRAP_CONTENT || width == 0 ? width
                    : (int) getMeasureWidth(width);

            // lp margins
            lp.topMargin = marginTop;
            lp.bottomMargin = marginBottom;
            lp.leftMargin = marginLeft;
            lp.rightMargin = marginRight;

            lp.width = width;

            view.setTag(FLAG_MEASURED, TAG_MEASURE);
            view.setLayoutParams(lp);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else if (layoutParams instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) layoutParams;
            int width = lp.width;

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();

            paddingLeft = (int) getMeasureWidth(paddingLeft);
            paddingRight = (int) getMeasureWidth(paddingRight);
            paddingTop = (int) getMeasureWidth(paddingTop);
            paddingBottom = (int) getMeasureWidth(paddingBottom);

            width = width == ViewGroup.LayoutParams.FILL_PARENT
                    || width == ViewGroup.LayoutParams.WRAP_CONTENT || width == 0 ? width
                    : (int) getMeasureWidth(width);

            lp.width = width;

            view.setLayoutParams(lp);
            view.setTag(FLAG_MEASURED, TAG_MEASURE);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Multiplies by screenWidth / devScreenWidth in float. A positive result below 1 is raised to
     * 1 so a thin non-zero size does not vanish on a smaller screen: 1 at 480/720 gives 0.67,
     * which becomes 1. Zero and negative inputs are scaled without this floor. Callers cast the
     * result to int, which truncates, so 2 at 480/720 gives 1.33 and ends up as 1.
     */
    public float getMeasureWidth(float rawWidth) {
        float size = new Float(screenWidth * rawWidth / devScreenWidth);
        if (size > 0 && size < 1) {
            size = 1;
        }
        return size;
    }

    /**
     * Applies the same floor of 1 as getMeasureWidth, but uses the height ratio screenHeight /
     * devScreenHeight.
     */
    public float getMeasureHeight(float rawHeight) {
        float size = new Float(screenHeight * rawHeight / devScreenHeight);
        if (size > 0 && size < 1) {
            size = 1;
        }
        return size;
    }

    /**
     * Walks the tree depth first: each view is measured before its children, and children are
     * visited in index order. Views already tagged are skipped by measure, so repeating the call
     * on the same tree rescales nothing.
     */
    public void reMeasureAll(View rootView) {
        measure(rootView);

        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                reMeasureAll(group.getChildAt(i));
            }
        } else {
            return;
        }
    }

    /**
     * 需要在初始化之后调用
     *
     * @param measureCls
     */
    public void reMeasureAll(Object measureCls) {
        // Scans only the fields declared by the object's own class, not inherited ones. Each View
        // found is measured alone, without its children. Null fields fail the instanceof test and
        // are skipped, and a field that cannot be read is printed while the loop continues.
        Class cls = measureCls.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                fields[i].setAccessible(true);
                Object obj = fields[i].get(measureCls);
                if (obj instanceof View) {
                    measure((View) obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like the overload above, except that a view is skipped when it is the same instance
     * (==) as an entry of noMeasureViews. A null or empty array excludes nothing.
     */
    public void reMeasureAll(Object measureCls, View[] noMeasureViews) {
        Class cls = measureCls.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                fields[i].setAccessible(true);
                Object obj = fields[i].get(measureCls);
                if (obj instanceof View) {
                    boolean isNoMeasure = false;
                    if (noMeasureViews != null && noMeasureViews.length > 0) {
                        for (int j = 0; j < noMeasureViews.length; j++) {
                            if (obj == noMeasureViews[j]) {
                                isNoMeasure = true;
                                break;
                            }
                        }
                    }

                    if (!isNoMeasure) {
                        measure((View) obj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
