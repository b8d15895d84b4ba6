/*
 * Shows a paged, pull-to-refresh table of trade records whose request packet, adapter and
 * row-click handling come from a business object built in initBusiness. onResume calls
 * sendRequest, which stores a new packet, resets the paging handler and asks it for the first
 * page. handleEvent routes replies with the business's list function id through handleResponse
 * into bindQuery, which fills the title row and the adapter, and passes every other event to the
 * business.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.business.TradeTableListBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeTableListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.paging.TradeDataHandler;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WinnerTradeTableListPage extends AbstractTradePage {

    protected PullToRefreshListView listView;
    protected TextView[] titleViews;
    protected TradeTableListAdapter adapter;
    private TradeTableListBusiness business;
    private TradeDataHandler dataHandler;
    protected AdapterView.OnItemClickListener itemClickListener = new TableListItemClickListener(
            this);
    protected TradeQuery query;
    /**
     * Package-private so TableListDataCallback can set paging fields on it and resend it;
     * sendRequest replaces it with each new packet.
     */
    TablePacket packet;
    /**
     * Column indexes whose short title is non-null, kept in title order and given to the adapter
     * so rows show the same columns as the header.
     */
    protected List<Integer> listIndexes;
    protected int maxItems = 8;
    private int selectedIndex = -1;

    protected int getLayoutId() {
        return R.layout.winner_trade_list_forth_activity;
    }

    /**
     * 选择了某行
     * 
     * @param idx
     */
    protected void notifyItemClick(int idx) {
        if (business != null)
            business.OnItemClickListener(idx);
    }

    /**
     * 绑定数据
     * 
     * @param query
     *            查询请求返回对象
     */
    protected void bindQuery(TradeQuery query) {
        // The list object is reused across binds and cleared first; a null query stops after this
        // step.
        if (null == listIndexes) {
            listIndexes = new ArrayList<Integer>(maxItems);
        } else {
            listIndexes.clear();
        }

        if (query != null) {
            // 设置列表标题
            if (query.getRowCount() < 0) {
                showToast("无标题");
            } else {
                int listIdx[] = query.getListIndexs();
                if (listIdx != null) {
                    List<String> titles = new ArrayList<String>(maxItems);
                    // Null titles are skipped without counting, and collection stops once maxItems
                    // titles are kept.
                    for (int i = 0; i < listIdx.length; ++i) {
                        String title = query.getShortTitle(listIdx[i]);
                        if (title != null) {
                            titles.add(title.trim());
                            listIndexes.add(listIdx[i]);
                        } else {
                            continue;
                        }
                        if (titles.size() >= maxItems)
                            break;
                    }
                    String split = "/";
                    // Pairs titles 0+1, 2+3 and so on; if any pair exceeds 6 characters in total,
                    // every pair breaks onto two lines, e.g. lengths 4 and 3 give 7, so "/\n" is
                    // chosen.
                    for (int i = 0; i + 1 < titles.size(); i += 2) {
                        if (titles.get(i).length()
                                + titles.get(i + 1).length() > 6) {
                            split = "/\n";
                            break;
                        }
                    }
                    int length = titles.size();
                    // Each view shows one pair; e.g. five titles fill views 0 to 2, view 2 holding
                    // only the fifth title with no separator.
                    for (int i = 0; i < length; i += 2) {
                        String title = titles.get(i);
                        if (i + 1 < length) {
                            title += split + titles.get(i + 1);
                        }
                        titleViews[i / 2].setVisibility(View.VISIBLE);
                        titleViews[i / 2].setText(title);
                    }
                    // (n+1)/2 views are in use; with five titles that is 3, so view 3 is hidden.
                    for (int i = (titles.size() + 1) / 2; i < titleViews.length; i++) {
                        titleViews[i].setVisibility(View.GONE);
                    }
                    // Text ending in a bare separator is cut at its first slash, e.g. "Price/"
                    // becomes "Price".
                    for (TextView textView : titleViews) {
                        String title = textView.getText().toString();
                        if (title.endsWith("/") || title.endsWith("/\n")) {
                            if (!CommonUtils.isEmpty(title))
                                textView.setText(title.substring(0,
                                        title.indexOf("/")));
                        }
                    }
                } else {
                    showToast("标题信息返回异常");
                }

                // Made once and kept for later binds; an empty reply resets it to null so a later
                // reply with rows builds a new one.
                if (adapter == null) {
                    adapter = createAdapter();
                    if(selectedIndex != -1)
                    	adapter.setSelectedIndex(selectedIndex);
                    listView.setListAdapter(adapter);
                }
                // With no rows the adapter is detached, so getRowQuery returns null until rows
                // arrive again.
                if (query.getRowCount() == 0) {
                    showToast("无记录");
                    adapter = null;
                    listView.setListAdapter((ListAdapter) null);
                } else {
                    // 设置列表数据
                    adapter.setData(query, listIndexes);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 处理列表请求返回数据
     * 
     * @param event
     */
    protected void handleResponse(INetworkEvent event) {
        query = new TradeQuery(event.getMessageBody());
        // A negative numeric error number shows the error text and leaves the paging handler and
        // list untouched; an empty or non-negative one binds the reply.
        if (null != query && !TextUtils.isEmpty(query.getErrorNo())
                && Integer.valueOf(query.getErrorNo()) < 0) {
            CommonUtils.showError(query.getErrorInfo());
        } else {
            dataHandler.setQuery(query);
            bindQuery(query);
        }
    }
    
    public final TradeQuery getRowQuery(int position){
        return adapter == null?null :(TradeQuery)adapter.getItem(position);
    }

    /**
     * Stores the packet in the shared field first, because TableListDataCallback reads and resends
     * page.packet; a null packet sends nothing.
     */
    protected void sendRequest() {
        TablePacket packet = createPacket();
        if (packet != null) {
            this.packet = packet;
            TradeDataHandler dh = getDataHandler();
            if (dh != null) {
                dh.reset();
                dh.loadFirstPage();
            } else {
                RequestSender.send(packet, this.mHandler, true);
            }
        }
    }

    protected void dispatchOtherEvent(INetworkEvent event) {
        if (business != null)
            business.handleOtherEvent(event);
    }

    protected TradeDataHandler getDataHandler() {
        if (null == dataHandler)
            dataHandler = new TableListDataCallback(this);
        return dataHandler;
    }

    protected TablePacket createPacket() {
        if (business != null)
            return business.onCreatePacket();
        return null;
    }

    protected TradeTableListAdapter createAdapter() {
        // Uses the business's adapter when it offers one, otherwise a default
        // TradeTableListAdapter.
        TradeTableListAdapter ta = business.onCreateOptionAdapter();
        if (business == null || ta == null)
            return new TradeTableListAdapter(this);
        else
            return ta;
    }

    @Override
    protected void handleEvent(INetworkEvent event) {
        // Without a business object every event is ignored; a reply with the business's list
        // function id refreshes the list and ends the refresh, and any other event goes to the
        // business.
        if (business != null) {
            if (business.getListViewFunctionId() == event.getFunctionId()) {
                handleResponse(event);
                this.listView.finishRefresh();
            } else {
                dispatchOtherEvent(event);
            }
        }
    }

    @Override
    protected void initBusiness() {
        // Builds business by reflection; the configured class must extend TradeTableListBusiness
        // with a public AbstractTradePage constructor, else business stays null.
        ActivityStruct struct = getActivityStruct();
        if (struct instanceof ActivityClassProvider) {
            Class<TradeTableListBusiness> c1 = TradeTableListBusiness.class;
            Class c2 = ((ActivityClassProvider)struct).getBusinessClass();
            if (c1.isAssignableFrom(c2)) {
                try {
                    business = (TradeTableListBusiness) c2
                            .getConstructor(AbstractTradePage.class).newInstance(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(getLayoutId());
        titleViews = new TextView[4];
        titleViews[0] = (TextView) findViewById(R.id.trade_list_title1);
        titleViews[1] = (TextView) findViewById(R.id.trade_list_title2);
        titleViews[2] = (TextView) findViewById(R.id.trade_list_title3);
        titleViews[3] = (TextView) findViewById(R.id.trade_list_title4);
        listView = (PullToRefreshListView) findViewById(R.id.trade_list);
        listView.setItemClickListener(itemClickListener);
        listView.setPageState(1, true, true);
        listView.setPagingHandler(getDataHandler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a request on every resume, so returning to the page reloads from the first page.
        sendRequest();
    }

}
