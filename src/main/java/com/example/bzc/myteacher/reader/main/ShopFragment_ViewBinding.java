/*
 * Butter Knife view binding for ShopFragment: the constructor finds the view with id shop_webview
 * in source and stores it in target.webView, failing at once if it is missing or not a WebView,
 * and unbind clears that field exactly once.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds ShopFragment's web view.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
