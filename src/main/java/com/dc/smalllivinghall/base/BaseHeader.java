/*
 * Top title bar, built by a BaseActivity after its layout with the header views exists. The
 * constructor finds the views by id and re-measures the header. Each setter changes one part of
 * the bar and returns this so calls can be chained, as in new
 * BaseHeader(this).setTitle(t).setBackListener().
 */
package com.dc.smalllivinghall.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;

/**
 * @category 顶部标题栏
 */
public class BaseHeader {
    /**
     * Activity that owns the views and receives clicks from the back and right buttons.
     */
    private BaseActivity context;
    public RelativeLayout rlHeader;
    public Button btnBack;
    public TextView tvHeaderLine;
    public TextView tvTitle;
    public ImageView ivHeaderLogo;
    public Button btnRightBtn;
    public EditText etInput;
    public LinearLayout llCenter;

    public BaseHeader(BaseActivity context) {
        this.context = context;
        rlHeader = (RelativeLayout) context.findViewById(R.id.rlHeader);
        btnBack = (Button) context.findViewById(R.id.btnHeaderBack);
        tvHeaderLine = (TextView) context.findViewById(R.id.tvHeaderLine);
        tvTitle = (TextView) context.findViewById(R.id.tvHeaderTitle);
        ivHeaderLogo = (ImageView) context.findViewById(R.id.ivHeaderLogo);
        btnRightBtn = (Button) context.findViewById(R.id.btnHeaderRightBtn);
        etInput = (EditText) context.findViewById(R.id.etHeaderInput);
        llCenter = (LinearLayout) context.findViewById(R.id.llHeaderCenter);
        // 设计尺寸
        context.reMeasureAll(rlHeader);
    }

    /**
     * Back clicks go to the activity's onClick and on to its click method, which must check for
     * btnBack itself.
     */
    public BaseHeader setBackListener() {
        if (context != null) {
            btnBack.setOnClickListener(context);
        }
        return this;
    }

    /**
     * Routed like setBackListener, so the activity's click method must check for btnRightBtn.
     */
    public BaseHeader setRightBtnListener() {
        if (context != null) {
            btnRightBtn.setOnClickListener(context);
        }
        return this;
    }

    public BaseHeader setTitle(String value) {
        if (context != null) {
            tvTitle.setText(value);
        }
        return this;
    }

    /**
     * The image is a plain placeholder, so the button also shows the word for it.
     */
    public BaseHeader setRightBgImg(int res) {
        if (context != null) {
            btnRightBtn.setBackgroundResource(res);
            // A drawable not listed here keeps whatever text the button already had.
            switch (res) {
                case R.drawable.ic_search_nor: btnRightBtn.setText(R.string.search_question); break;
                case R.drawable.ic_find_nor: btnRightBtn.setText(R.string.footer_find); break;
                case R.drawable.ic_shop_nor: btnRightBtn.setText(R.string.footer_shop); break;
                case R.drawable.ic_user_nor: btnRightBtn.setText(R.string.footer_mine); break;
                case R.drawable.ic_service_nor: btnRightBtn.setText(R.string.footer_service); break;
                case R.drawable.ic_edit_nor: btnRightBtn.setText(R.string.edit); break;
                case R.drawable.ic_menu: btnRightBtn.setText(R.string.menu); break;
                case R.drawable.ic_history: btnRightBtn.setText(R.string.add_new); break;
                case R.drawable.ic_person: btnRightBtn.setText(R.string.choose_group); break;
            }
        }
        return this;
    }

    /**
     * Hiding uses INVISIBLE, so the view keeps its space and the bar does not shift; the other
     * visible methods hide the same way.
     */
    public BaseHeader visibleLine(boolean visible) {
        if (context != null) {
            if (visible) {
                tvHeaderLine.setVisibility(View.VISIBLE);
            } else {
                tvHeaderLine.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

    public BaseHeader visibleLogo(boolean visible) {
        if (context != null) {
            if (visible) {
                ivHeaderLogo.setVisibility(View.VISIBLE);
            } else {
                ivHeaderLogo.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

    public BaseHeader visibleBacker(boolean visible) {
        if (context != null) {
            if (visible) {
                btnBack.setVisibility(View.VISIBLE);
            } else {
                btnBack.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

    public BaseHeader visibleRightBtn(boolean visible) {
        if (context != null) {
            if (visible) {
                btnRightBtn.setVisibility(View.VISIBLE);
            } else {
                btnRightBtn.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

    /**
     * The search field and the center layout are shown in turn, never both, so the search takes
     * the place of the title area.
     */
    public BaseHeader visibleSearchEt(boolean visible) {
        if (context != null) {
            if (visible) {
                etInput.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.INVISIBLE);
            } else {
                etInput.setVisibility(View.INVISIBLE);
                llCenter.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * Turns the right button into a text button: it wraps its text and gets a transparent
     * background, which replaces any image set by setRightBgImg.
     */
    public BaseHeader setRightText(String str) {
        if (context != null) {
            ViewGroup.LayoutParams lp = btnRightBtn.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnRightBtn.setLayoutParams(lp);
            btnRightBtn.setText(str);
            btnRightBtn.setBackgroundResource(R.color.transparent);
            // Asks for a redraw through postInvalidate, which can be called from any thread.
            btnRightBtn.postInvalidate();
        }
        return this;
    }
}
