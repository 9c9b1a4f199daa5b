/*
 * Shows a web page inside the fragment. The view is bound in onCreateView, and on every onStart
 * the page is loaded again with the saved access_token added as a query parameter. The binding is
 * released in onDestroyView.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

public class ShopFragment extends Fragment {
    private Activity mActivity;
    private WebSettings webSettings;
    private Unbinder binder;

    @BindView(R.id.shop_webview)
    WebView webView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_shop, container, false);
        binder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first one, so the token is read again and the
        // page reloads each time the fragment becomes visible. A token that changed in between is
        // therefore picked up. webView is only valid between onCreateView and onDestroyView.
        String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl("https://store.example?type=2&token=" + token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the webView field, so nothing may touch webView after this point.
        binder.unbind();
    }
}
