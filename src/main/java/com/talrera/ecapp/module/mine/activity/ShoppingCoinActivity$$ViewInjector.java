/*
 * Binds the coupon list and its empty-state placeholder into ShoppingCoinActivity and nulls both
 * fields in reset.
 */
package com.talrera.ecapp.module.mine.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingCoinActivity$$ViewInjector<T extends ShoppingCoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Cast to the swipe-menu list type, since the activity attaches a swipe delete menu to it.
    target.shoppingCoinRv = (SwipeMenuRecyclerView) finder.findRequiredView(source, R.id.shoppingCoinRv, "field 'shoppingCoinRv'");
    // Kept as a plain View, because the activity only switches its visibility.
    target.coinEmptyView = finder.findRequiredView(source, R.id.coinEmptyView, "field 'coinEmptyView'");
  }

  @Override public void reset(T target) {
    target.shoppingCoinRv = null;
    target.coinEmptyView = null;
  }
}
