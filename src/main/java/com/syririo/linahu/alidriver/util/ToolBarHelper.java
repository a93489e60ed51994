/*
 * Wraps a title bar layout in a ToolBar object whose views are bound by ButterKnife, and exposes
 * chainable setters that fill in text, attach click listeners and show views. A ToolBar is made
 * only through create, or its aliases with, from and of, which bind it against a given root view.
 * After that each setter acts directly on the bound views and returns the same ToolBar, so calls
 * can be chained.
 */
package com.syririo.linahu.alidriver.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;

public class ToolBarHelper {

    /**
     * Fields stay package-private so that the binding class in this package can assign them.
     */
    public static class ToolBar {

        @BindView(R.id.ivBack)
        ImageView ivBack;
        @BindView(R.id.ivClose)
        ImageView ivClose;
        @BindView(R.id.ivServicer)
        ImageView ivServicer;
        @BindView(R.id.tbTitle)
        TextView tbTitle;
        @BindView(R.id.ivSearch)
        ImageView ivSearch;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.ivTip)
        ImageView ivTip;
        @BindView(R.id.tvSure)
        TextView tvSure;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.ivScan)
        ImageView ivScan;
        @BindView(R.id.ivMore)
        ImageView ivMore;

        /**
         * Private, so the only way to get a ToolBar is through create, which binds its views
         * before any setter can use them.
         */
        private ToolBar() {
        }

        /**
         * Sets only the text; the title's visibility is left as the layout has it.
         */
        public ToolBar setTitle(String title) {

            tbTitle.setText(title);
            return this;
        }

        /**
         * Each listener setter from here on also makes its view VISIBLE, so a view the layout
         * hides shows up once its listener is set.
         */
        public ToolBar setBackListener(View.OnClickListener listener) {

            ivBack.setOnClickListener(listener);
            ivBack.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setCloseListener(View.OnClickListener listener) {

            ivClose.setOnClickListener(listener);
            ivClose.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setSearchListener(View.OnClickListener listener) {

            ivSearch.setOnClickListener(listener);
            ivSearch.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setAddListener(View.OnClickListener listener) {

            ivAdd.setOnClickListener(listener);
            ivAdd.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setSureListener(View.OnClickListener listener) {

            tvSure.setOnClickListener(listener);
            tvSure.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setDetailListener(View.OnClickListener listener) {

            tvDetail.setOnClickListener(listener);
            tvDetail.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setTipListener(View.OnClickListener listener) {

            ivTip.setOnClickListener(listener);
            ivTip.setVisibility(View.VISIBLE);
            return this;

        }

        /**
         * Sets the label, the listener and the visibility of tvText in one call; setText and
         * setTextListener each do only part of this.
         */
        public ToolBar setTextWithListener(String tip, View.OnClickListener listener) {

            tvText.setText(tip);
            tvText.setOnClickListener(listener);
            tvText.setVisibility(View.VISIBLE);
            return this;

        }

        public ToolBar setText(String text) {
            tvText.setText(text);
            tvText.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Unlike the other listener setters this leaves visibility alone, so pair it with setText,
         * or the view must already be visible for the listener to be reached.
         */
        public ToolBar setTextListener(View.OnClickListener listener) {

            tvText.setOnClickListener(listener);
            return this;

        }

        public ToolBar setMoreListener(View.OnClickListener listener) {
            ivMore.setOnClickListener(listener);
            ivMore.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Names screens use for the back button; all of them are setBackListener.
         */
        public ToolBar setOnBackClickListener(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        public ToolBar setBackClickListener(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        public ToolBar setBackClick(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        public ToolBar setLeftClickListener(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        public ToolBar setNavigationClickListener(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        public ToolBar setNavigationOnClickListener(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        public ToolBar setNavigationListener(View.OnClickListener listener) {
            return setBackListener(listener);
        }

        /**
         * Names screens use for the text button at the right (tvText).
         */
        public ToolBar setRightText(String text) {
            return setText(text);
        }

        /**
         * This two-argument form behaves like setTextWithListener, as do setRightButton and
         * setMenu below.
         */
        public ToolBar setRightText(String text, View.OnClickListener listener) {
            return setTextWithListener(text, listener);
        }

        public ToolBar setRightButton(String text, View.OnClickListener listener) {
            return setTextWithListener(text, listener);
        }

        public ToolBar setMenu(String text, View.OnClickListener listener) {
            return setTextWithListener(text, listener);
        }

        /**
         * Alias of setMoreListener, so it also shows ivMore.
         */
        public ToolBar setOnMoreClickListener(View.OnClickListener listener) {
            return setMoreListener(listener);
        }

        /**
         * Alias of setTextListener, so tvText is not made visible here.
         */
        public ToolBar setOnRightTextClickListener(View.OnClickListener listener) {
            return setTextListener(listener);
        }

    }

    /**
     * Binds a new ToolBar to view on every call, so binding the same view twice gives two ToolBars
     * driving the same views. ButterKnife.bind throws if view lacks any bound ID.
     */
    public static ToolBar create(View view) {
        ToolBar toolBar = new ToolBar();
        ButterKnife.bind(toolBar, view);
        return toolBar;
    }

    /**
     * Alias of create; from and of below do the same.
     */
    public static ToolBar with(View view) {
        return create(view);
    }

    public static ToolBar from(View view) {
        return create(view);
    }

    public static ToolBar of(View view) {
        return create(view);
    }
}
