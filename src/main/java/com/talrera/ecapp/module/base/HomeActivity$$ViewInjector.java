/*
 * Connects HomeActivity to the views of its layout and routes their taps to its single click
 * handler. inject looks up each id in source through the ButterKnife finder, casts the view and
 * stores it in the matching field of target. For every clickable id it attaches a listener that
 * forwards to target.onClick(v), which picks the action from v.getId(). reset clears the stored
 * fields, so the fields hold views only between inject and reset.
 */
package com.talrera.ecapp.module.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class HomeActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.base.HomeActivity> {
    /**
     * Runs the lookups in a fixed order. Each id must be present in source: findRequiredView fails
     * with an exception that quotes the description string instead of returning null. A layout
     * change that removes one of these ids breaks injection for the whole screen.
     */
    public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.base.HomeActivity target, Object source) {
        View view;
        // The cast assumes the layout declares this id as an ImageView. Any other view type throws
        // a ClassCastException here, before the activity can use the field.
        target.homeBgIv = (ImageView) finder.findRequiredView(source, R.id.homeBgIv, "field 'homeBgIv'");
        // The description names both the field and the method because this one view is stored in
        // homeNewsIv and also gets a click listener. The shared local view is reused for each such
        // pair.
        view = finder.findRequiredView(source, R.id.homeNewsIv, "field 'homeNewsIv' and method 'onClick'");
        target.homeNewsIv = (ImageView) view;
        // Each anonymous listener only forwards the clicked view. target is final so the listener
        // can capture it, and HomeActivity.onClick tells the tiles apart by id, so adding a tile
        // means adding both a listener here and a case there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        // redDotView is stored without a listener; the activity only toggles its visibility from
        // message-class results.
        target.redDotView = (ImageView) finder.findRequiredView(source, R.id.redDotView, "field 'redDotView'");
        view = finder.findRequiredView(source, R.id.homePreviewIv, "field 'homePreviewIv' and method 'onClick'");
        target.homePreviewIv = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeIconIv, "field 'homeIconIv' and method 'onClick'");
        target.homeIconIv = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        // These six text views are display-only: they are stored for the activity to fill with the
        // user name, welcome text and dashboard numbers, and get no listener.
        target.homeUserNameTv = (TextView) finder.findRequiredView(source, R.id.homeUserNameTv, "field 'homeUserNameTv'");
        target.homeWelcomeTv = (TextView) finder.findRequiredView(source, R.id.homeWelcomeTv, "field 'homeWelcomeTv'");
        target.todayOrderTv = (TextView) finder.findRequiredView(source, R.id.todayOrderTv, "field 'todayOrderTv'");
        target.shopSalesTv = (TextView) finder.findRequiredView(source, R.id.shopSalesTv, "field 'shopSalesTv'");
        target.allIncomeTv = (TextView) finder.findRequiredView(source, R.id.allIncomeTv, "field 'allIncomeTv'");
        target.visitAccountTv = (TextView) finder.findRequiredView(source, R.id.visitAccountTv, "field 'visitAccountTv'");
        // The clickable dashboard blocks are LinearLayout containers, so a tap anywhere inside the
        // block, not just on its number, reaches onClick.
        view = finder.findRequiredView(source, R.id.vshopTotalSalesLl, "field 'vshopTotalSalesLl' and method 'onClick'");
        target.vshopTotalSalesLl = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.todayOrderView, "field 'todayOrderView' and method 'onClick'");
        target.todayOrderView = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vshopVisitLl, "field 'vshopVisitLl' and method 'onClick'");
        target.vshopVisitLl = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        // tv_tip is stored without a listener; the activity shows or hides it from the locally
        // kept unread count.
        target.tv_tip = (TextView) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        // From here on, nine ids get only a listener and no field, so the activity never holds
        // these views. Together with the six field-plus-listener views above, they make the
        // fifteen ids listed in the activity's @OnClick annotation.
        view = finder.findRequiredView(source, R.id.homeGoodsTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeFindTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeOrderManagerTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeSellManagerTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homePerformanceTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeRecommendOpenShopTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeShopTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeMyProfitTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.homeCenterTv, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls all fifteen stored fields. The listeners set by inject stay on the views and still
     * hold target, so a tap on a surviving view would still call target.onClick.
     */
    public void reset(com.talrera.ecapp.module.base.HomeActivity target) {
        target.homeBgIv = null;
        target.homeNewsIv = null;
        target.redDotView = null;
        target.homePreviewIv = null;
        target.homeIconIv = null;
        target.homeUserNameTv = null;
        target.homeWelcomeTv = null;
        target.todayOrderTv = null;
        target.shopSalesTv = null;
        target.allIncomeTv = null;
        target.visitAccountTv = null;
        target.vshopTotalSalesLl = null;
        target.todayOrderView = null;
        target.vshopVisitLl = null;
        target.tv_tip = null;
    }
}
