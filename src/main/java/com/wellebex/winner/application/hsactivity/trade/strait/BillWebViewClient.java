/*
 * Keeps link navigation inside the bill page's WebView and closes the activity's progress dialog
 * when a page finishes loading.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BillWebViewClient extends WebViewClient
{

    private final StraitBillActivity straitBillActivity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true after loading here keeps the URL in this WebView instead of letting the
        // system hand it elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        this.straitBillActivity.dismissProgressDialog();
    }

    BillWebViewClient(StraitBillActivity straitBillActivity)
    {
        this.straitBillActivity = straitBillActivity;
    }
}
