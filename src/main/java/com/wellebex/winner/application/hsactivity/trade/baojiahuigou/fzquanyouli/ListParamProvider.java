package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.winner.application.hsactivity.trade.base.business.TradeEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.items.ListParam;

import java.util.ArrayList;

/**
 * The business of BjhgAgencyPage: an order page business that also names its list's columns and
 * the tabs (string resources) of its query kinds.
 */
public interface ListParamProvider extends TradeEntrustBusiness {

	ArrayList<ListParam> getListParams();

	ArrayList<Integer> getRadioQuery();
}
