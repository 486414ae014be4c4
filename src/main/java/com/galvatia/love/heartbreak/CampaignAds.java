/*
 * Full-screen activity that loads the URL from the CampagionID extra into a WebView with
 * JavaScript on and zoom off, shows a Loading progress dialog while it starts, and wires a close
 * button. Leaving with the back key sends the local broadcast activity-2-initialized, which
 * HomeAct listens for. It then sets BaseAct.bShowAds and finishes.
 */
package com.galvatia.love.heartbreak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.winjit.musiclib.v2.BaseAct;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CampaignWebViewClient;
import unnamed.CloseClickListener;

public class CampaignAds extends Activity{
    

	private ImageView closeButton;
	private WebView webView;
	public ProgressDialog progressDialog;
	
	/**
	 * Null inputs count as empty strings, and an empty search always matches, so
	 * containsIgnoreCase(null, "") is true. Otherwise both sides are lower-cased, so "Promo-Page"
	 * contains "PAGE".
	 */
	public boolean containsIgnoreCase(String str, String searchStr)     {
	    if(searchStr == null)
			searchStr = "";
		if(str == null)
			str = "";
	    final int length = searchStr.length();
	    if (length == 0)
	        return true;
	    return str.toLowerCase().contains(searchStr.toLowerCase());
	}	
	
	/**
	 * Everything after the first '?' is split on '&', and each pair is split on its first '='.
	 * With no '?', indexOf gives -1, so the whole string is parsed. Example: "x?a=1&b=c%20d"
	 * yields a=1 and b="c d", in insertion order.
	 */
	public static Map<String, String> parseQuery(URL url, String query) throws UnsupportedEncodingException{
	
	    Map<String, String> result = new LinkedHashMap<String, String>();
	    String[] pairs = query.substring(query.indexOf("?") + 1).split("&");

	    for (String pair : pairs) {
	        int idx = pair.indexOf("=");
	        result.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
	    }
	    return result;
	}	
	private void setupWebView(String url) {		        
	    webView.setWebViewClient(new CampaignWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);        
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false); 
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(url);
	}
	
	@Override
	public void onBackPressed() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("activity-2-initialized"));
		// Re-enables ads in BaseAct once the campaign page is left with the back key.
		BaseAct.bShowAds =  true;		
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_web_view);
		
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("CampagionID");
		webView = (WebView) findViewById(R.id.webView1);
		closeButton = (ImageView)findViewById(R.id.ivcosedbtn);
		
		setupWebView(url);
		
	    
	    closeButton.setOnClickListener(new CloseClickListener(this));				
		if(progressDialog==null){
			progressDialog = new ProgressDialog(CampaignAds.this);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}		
	}
	
    
}
