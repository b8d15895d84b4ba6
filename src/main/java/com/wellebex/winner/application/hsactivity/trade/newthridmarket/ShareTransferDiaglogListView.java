/*
 * A list row for the transfer choice dialog. It inflates its layout into itself and shows the
 * stock name, stock code and agreement number of the entrust row at the bound position.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.ListItemView;

/**
 * 新三板 过户弹出框
 */
public class ShareTransferDiaglogListView extends ListItemView {
	/**
	 * These statics are overwritten on every bindItem call, so they hold the values of the most
	 * recently bound row and are shared by all instances.
	 */
	private static String	selectedStockCode	= "";				// 当前项的股票代码
	private static String	selectedConferNo	= "";				// 当前项的协议号

	public ShareTransferDiaglogListView(Context context) {
		super(context);
		// 使view从xml文件中初始化
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.trade_newthridmarket_dialog_item, this, true);
		stockNameTv = (TextView) findViewById(R.id.tmt_item_stock_name);
		stockCodeTv = (TextView) findViewById(R.id.tmt_item_stock_code);
		agreementNoTv = (TextView) findViewById(R.id.tmt_item_agreement_no);
	}

	private TextView	stockNameTv;
	private TextView	stockCodeTv;
	private TextView	agreementNoTv;

	@Override
	public void bindItem(TablePacket packet, int position) {
		ThirdMarketEntrustQuery rowSet = (ThirdMarketEntrustQuery) packet;
		super.bindItem(packet, position);
		// Moving the packet to position makes the getters below read this row.
		rowSet.setIndex(position);
		selectedStockCode = rowSet.getStockCode();
		selectedConferNo = rowSet.getConferNo();
		// The name comes from ShareTransferEachBuyActivity's static map, which handleQuoteFields
		// fills before it shows the choice dialog.
		String stockCode = rowSet.getStockCode();

		// 显示获得的值
		stockNameTv.setText(ShareTransferEachBuyActivity
						.getStockName(stockCode));
		stockCodeTv.setText(stockCode);
		agreementNoTv.setText(rowSet.getConferNo());
	}
}
