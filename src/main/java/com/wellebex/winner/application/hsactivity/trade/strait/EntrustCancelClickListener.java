/*
 * Opens the cancel prompt for one row of today's orders. The row index stored as the view's tag
 * selects the order, its number appears in the message, and both buttons use the listener the
 * activity supplies.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.app.AlertDialog;
import android.view.View;

class EntrustCancelClickListener implements View.OnClickListener
{

    private final StraitTodayEntrustActivity straitTodayEntrustActivity;

    @Override
    public void onClick(View v)
    {
        // The tag must be an Integer. The index is stored on the activity and set on tradeQuery,
        // so the dialog's listener later reads the same row.
        straitTodayEntrustActivity.selectedIndex = (Integer) v.getTag();
        straitTodayEntrustActivity.tradeQuery.setIndex(straitTodayEntrustActivity.selectedIndex);
        AlertDialog.Builder dialog = new AlertDialog.Builder(straitTodayEntrustActivity);
        dialog.setTitle("提示");

        String entrustNo = straitTodayEntrustActivity.tradeQuery.getInfoByParam("entrust_no");
        // Without a usable number, the prompt still appears, just without the number.
        if (entrustNo != null && entrustNo.trim().length() > 0)
        {
            dialog.setMessage("是否撤单? 委托号：" + entrustNo);
        }
        else
        {
            dialog.setMessage("是否撤单?");
        }

        dialog.setPositiveButton("确定", straitTodayEntrustActivity.getPositiveButtonOnClickListener());
        dialog.setNegativeButton("取消", straitTodayEntrustActivity.getPositiveButtonOnClickListener());
        dialog.show();
    }

    EntrustCancelClickListener(StraitTodayEntrustActivity straitTodayEntrustActivity)
    {
        this.straitTodayEntrustActivity = straitTodayEntrustActivity;
    }
}
