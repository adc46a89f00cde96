/*
 * Fragment that loads a remote notice page into the WebView of its helpthongbao layout, fitted to
 * the screen width.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class HelpThongBao extends Fragment {
	
    @Override
    public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container, 
      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helpthongbao, container,
        		false);
        
        WebView webView = (WebView)view.findViewById(R.id.webView);

        // Initial scale 1, together with overview mode and a wide viewport, zooms the page out so
        // its full width fits on screen.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // A load failure is swallowed so the fragment still returns its view.
        try{
        	webView.loadUrl("https://notices.example/ads/help/notice.html");
        } catch(Exception e){
    		;
    	}
        
        return view;
    }
}
