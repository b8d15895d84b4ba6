/*
 * A generic withdraw page that hands packet creation, submission, the confirm text, the option
 * adapter and other events to a TradeOperationHandler built in initBusiness, falling back to
 * defaults when none was built. Once a reply with the handler's withdraw function id arrives,
 * refreshData is called.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeWithdrawAdapter;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;

/**
 * 通用撤单页面
 * 
 * @see TradeOperationHandler
 * @see TradeWithdrawAdapter
 */
public class WinnerTradeWithdrawPage extends AbstractTradeOptionActivity {

	private TradeOperationHandler withdrawBusiness;

	@Override
	protected void submitOption(int rate, int index) {
		// Passes only the rate to the handler; nothing is submitted without one.
		if (withdrawBusiness != null)
			withdrawBusiness.onSubmit(rate);
	}

	@Override
	protected void onOtherEvent(INetworkEvent event) {
		if (withdrawBusiness != null) {
			withdrawBusiness.handleOtherEvent(event);
		}
		// The handler sees the event first; a reply with its withdraw function id then triggers
		// refreshData.
		if (event.getFunctionId() == getWithdrawFunctionId())
			refreshData();
	}

	@Override
	protected TablePacket createPacket() {
		if (withdrawBusiness != null)
			return withdrawBusiness.onCreatePacket();
		return null;
	}

	@Override
	protected String getConfirmMessage(int rate, int index) {
		String ret = null;
		if (withdrawBusiness != null)
			ret = withdrawBusiness.getWithdrawConfirmMsg();
		// Falls back to a fixed prompt when there is no handler or it returns null.
		return ret == null ? "确认撤单?" : ret;
	}

	protected int getWithdrawFunctionId() {
		if (withdrawBusiness != null)
			return withdrawBusiness.getWithdrawFunctionId();
		return -1;
	}
	
	@Override
    public void setContentView(int layoutResID) {
	    super.setContentView(layoutResID);
	}

	@Override
	protected void initBusiness() {
		// The configured class must extend TradeOperationHandler and have a public
		// AbstractTradePage constructor; a failure is printed and leaves withdrawBusiness null.
		ActivityStruct struct = getActivityStruct();
		if (struct instanceof ActivityClassProvider) {
			Class<TradeOperationHandler> c1 = TradeOperationHandler.class;
			Class c2 = ((ActivityClassProvider)struct).getBusinessClass();
			if (c1.isAssignableFrom(c2)) {
				try {
					withdrawBusiness = (TradeOperationHandler) c2
							.getConstructor(AbstractTradePage.class).newInstance(
									this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected OptionAdapter createOptionAdapter() {
		// Uses the handler's adapter when it provides one, otherwise a default
		// TradeWithdrawAdapter.
		if (withdrawBusiness == null
				|| withdrawBusiness.onCreateOptionAdapter() == null)
			return new TradeWithdrawAdapter(this);
		else
			return withdrawBusiness.onCreateOptionAdapter();
	}
}
