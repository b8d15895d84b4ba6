/*
 * On a tap in a result list, inflates a detail popup and binds its text views and close button
 * onto the owning page's fields. It shows the popup centred over the page's prePaymentLayout, then
 * fills the views from the tapped row's map. The page is reached through QueryListResultHandler's
 * page field. Each tap builds a fresh popup and rebinds those page fields, so the page's
 * detailPopup refers to the latest popup, which is the one the close button dismisses.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

import java.util.HashMap;

/**
 * 预约申购记录列表项点击事件
 */
class YuyuePopupItemClick implements AdapterView.OnItemClickListener {
    final QueryListResultHandler outer;

    YuyuePopupItemClick(QueryListResultHandler outer2) {
        this.outer = outer2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        View popupView = this.outer.page.layoutInflater.inflate(R.layout.yuyue_popup_window, null);
        Display window = ((WindowManager) this.outer.page.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The views are stored as page fields rather than locals, and every tap overwrites them
        // with the new popup's views.
        this.outer.page.productCodeText = (TextView) popupView.findViewById(R.id.product_code_et);
        this.outer.page.productNameText = (TextView) popupView.findViewById(R.id.product_name_et);
        this.outer.page.applyNumberText = (TextView) popupView.findViewById(R.id.apply_number_et);
        this.outer.page.applyDateText = (TextView) popupView.findViewById(R.id.apply_date_time_et);
        this.outer.page.approvalCountText = (TextView) popupView.findViewById(R.id.approval_count_et);
        this.outer.page.backAmountText = (TextView) popupView.findViewById(R.id.back_amount_et);
        this.outer.page.applyNoText = (TextView) popupView.findViewById(R.id.dapply_no_et);
        this.outer.page.appraisalCostText = (TextView) popupView.findViewById(R.id.appraisal_cost_et);
        this.outer.page.trusteeFareText = (TextView) popupView.findViewById(R.id.trustee_fare_et);
        this.outer.page.applyTypeText = (TextView) popupView.findViewById(R.id.apply_type_et);
        this.outer.page.applyRemarkText = (TextView) popupView.findViewById(R.id.apply_remark_et);
        this.outer.page.searchResultButton = (Button) popupView.findViewById(R.id.btn_yuyue_close);
        // The width is 46% of the display height, truncated, so a 1920-pixel tall display gives
        // 883. -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        int windowWidth = (int) (((double) window.getHeight()) * 0.46);
        this.outer.page.detailPopup = new PopupWindow(popupView, windowWidth, -2);
        this.outer.page.detailPopup.setBackgroundDrawable(this.outer.page.getResources().getDrawable(R.drawable.shape_grays));
        // An alpha of 200 out of 255 makes the grey background partly see-through.
        this.outer.page.detailPopup.getBackground().setAlpha(200);
        // Being focusable and outside-touchable, with a background set, lets a touch outside the
        // popup or the back key dismiss it.
        this.outer.page.detailPopup.setFocusable(true);
        this.outer.page.detailPopup.setOutsideTouchable(true);
        // 17 is Gravity.CENTER, and the zero offsets keep the popup centred in the window that
        // holds prePaymentLayout.
        this.outer.page.detailPopup.showAtLocation(this.outer.page.prePaymentLayout, 17, 0, 0);
        // The close listener is attached after the popup is created, so it dismisses this new
        // popup.
        this.outer.page.searchResultButton.setOnClickListener(new YuyuePopupCloseClick(this));
        // Each row item must be a HashMap holding all eleven keys read below, each with a non-null
        // value.
        HashMap<String, String> map = (HashMap<String, String>) adapterView.getItemAtPosition(index);
        String stockcode = map.get("stock_code").toString();
        String stockname = map.get("stock_name").toString();
        String applycount = map.get("apply_count").toString();
        String date = map.get("apply_date").toString();
        String approval = map.get("approval_count").toString();
        String back = map.get("back_amount").toString();
        String applyno = map.get("apply_no").toString();
        String appraisalfare = map.get("appraisal_fare").toString();
        String trustfare = map.get("trustee_fare").toString();
        String type = map.get("apply_type").toString();
        String remark = map.get("remark").toString();
        // apply_type is shown through the page's translateStatus, while every other field is shown
        // as received.
        String typeText = this.outer.page.translateStatus(type);
        this.outer.page.productCodeText.setText(stockcode);
        this.outer.page.productNameText.setText(stockname);
        this.outer.page.applyNumberText.setText(applycount);
        this.outer.page.applyDateText.setText(date);
        this.outer.page.approvalCountText.setText(approval);
        this.outer.page.backAmountText.setText(back);
        this.outer.page.applyNoText.setText(applyno);
        this.outer.page.appraisalCostText.setText(appraisalfare);
        this.outer.page.trusteeFareText.setText(trustfare);
        this.outer.page.applyTypeText.setText(typeText);
        this.outer.page.applyRemarkText.setText(remark);
    }
}
