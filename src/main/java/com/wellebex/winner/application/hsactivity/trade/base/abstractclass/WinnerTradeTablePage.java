/*
 * Shows a paged, pull-to-refresh table of trade records and opens a detail popup for a clicked
 * row. initBusiness builds the business object that creates the request packet and takes unrelated
 * events; onResume calls sendRequest, which stores the packet and restarts paging through
 * TablePageDataCallback. Replies with the stored packet's function id go through handleResponse
 * into bindQuery, which fills three title views and the adapter, and the reply is kept in response
 * for the popup.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.business.TradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.items.DetailPopupWindow;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter2;
import com.wellebex.winner.application.hsactivity.trade.base.paging.TradeDataHandler;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示表格列表，从页面配置指定的类中加载实现{@link TradeTableBusiness}的业务类
 * <p>点击列表项时弹出详细信息</p>
 * @see DetailPopupWindow
 */
public class WinnerTradeTablePage extends AbstractTradePage {

    protected PullToRefreshListView listView;
    protected TextView[] titleViews;
    protected TradeListAdapter2 adapter;
    private TradeTableBusiness business;
    private TradeDataHandler dataHandler;
    protected AdapterView.OnItemClickListener itemClickListener = new TablePageItemClickListener(
            this);
    protected List<Integer> listIndexes;
    private DetailPopupWindow detailPopup;
    /**
     * Last list reply, set even when it carries an error; row clicks read the detail from it.
     */
    public TradeQuery response;
    /**
     * Package-private so TablePageDataCallback can set paging fields and resend it; its function
     * id also decides which events handleEvent treats as list replies.
     */
    TablePacket packet;

    protected TradeListAdapter2 createAdapter() {
        TradeListAdapter2 ret;
        ret = new TradeListAdapter2(this);
        return ret;
    }

    protected void bindQuery(TradeQuery query) {
        if (listIndexes == null) {
            listIndexes = new ArrayList<Integer>(6);
        } else {
            listIndexes.clear();
        }
        if (query != null) {
            /********** 第一步，设置标题信息 ***********/

            if (query.getRowCount() < 0) { // 无标题
                showToast("无标题");
            } else {
                int listIdx[] = query.getListIndexs();
                if (listIdx != null) {
                    List<String> titles = new ArrayList<String>(6);
                    // Null titles are skipped without being counted.
                    for (int i = 0; i < listIdx.length; ++i) {
                        String title = query.getShortTitle(listIdx[i]);
                        if (title != null) {
                            titles.add(title.trim());
                            listIndexes.add(listIdx[i]);
                        } else {
                            continue;
                        }
                        if (titles.size() >= 6)
                            // 最多6个
                            break;
                    }
                    String split = "/";
                    // If any pair (0+1, 2+3, 4+5) exceeds 6 characters together, all pairs break
                    // onto two lines; e.g. lengths 3 and 3 give 6, which keeps "/".
                    for (int i = 0; i + 1 < titles.size(); i += 2) {
                        if (titles.get(i).length()
                                + titles.get(i + 1).length() > 6) {
                            split = "/\n";
                            break;
                        }
                    }
                    int length = titles.size();
                    for (int i = 0; i < length; i += 2) {
                        // All spaces inside each title are removed, e.g. "Trade Date" shows as
                        // "TradeDate".
                        String title = titles.get(i).replaceAll(" ", "");
                        if (i + 1 < length) {
                            title += split + titles.get(i + 1).replaceAll(" ", "");
                        }
                        titleViews[i / 2].setVisibility(View.VISIBLE);
                        titleViews[i / 2].setText(title);
                    }
                    // (n+1)/2 views are used; e.g. four titles fill views 0 and 1 and hide view 2.
                    for (int i = (titles.size() + 1) / 2; i < titleViews.length; i++) {
                        titleViews[i].setVisibility(View.GONE);
                    }
                    for (TextView textView : titleViews) {
                        String title = textView.getText().toString();
                        // Text ending in a bare separator is cut at its first slash.
                        if (title.endsWith("/") || title.endsWith("/\n")) {
                            if (!CommonUtils.isEmpty(title))
                                textView.setText(title.substring(0,
                                        title.indexOf("/")));
                        }
                    }
                } else {
                    showToast("标题信息返回异常");
                }

                /********** 第二步，将设置列表数据 ***********/
                if (adapter == null) {
                    // Made once and kept; an empty reply resets it to null so a later reply with
                    // rows builds a new one.
                    adapter = createAdapter();
                    listView.setListAdapter(adapter);
                }
                if (query.getRowCount() == 0) { // 无数据
                    showToast("无记录");
                    adapter = null; // 无记录的情况下，不使用适配器
                    listView.setListAdapter((ListAdapter)null);
                } else { // 有数据
                    // 设置列表数据
                    adapter.setData(query, listIndexes);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 弹出选中行的详细信息
     * 
     * @param query
     *            查询请求返回对象
     * @param idx
     *            选中的行
     */
    protected void bindQuery(TradeQuery query, int idx) {
        // Nothing happens while the adapter is null, which is the case before a first reply and
        // after an empty one.
        if (adapter != null && query != null) {
            if (detailPopup == null) {
                // Built once and reused for later clicks; it takes focus and ignores touches
                // outside it.
                detailPopup = new DetailPopupWindow(
                        WinnerTradeTablePage.this);
                detailPopup.setFocusable(true);
                detailPopup.setOutsideTouchable(false);
            }
            // Maps the clicked list position to a row of the query; a negative index shows
            // nothing.
            int pos = adapter.getDataIndex(idx);
            if (pos >= 0) {
                // Uses the default detail title unless the page has a custom title, which then
                // gets a "详情" suffix.
                if(TextUtils.isEmpty(getCustomeTitle()))
                    detailPopup.setTitle(R.string.trade_query_detail_title);
                else
                    detailPopup.setTitle(getCustomeTitle()+"详情");
                detailPopup.setData(query, pos);
                detailPopup
                        .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * 处理返回数据
     * @param event
     */
    protected void handleResponse(INetworkEvent event) {
        response = new TradeQuery(event.getMessageBody());
        // A negative numeric error number shows the error text and skips binding; response still
        // holds that reply.
        if (null != response && !TextUtils.isEmpty(response.getErrorNo())
                && Integer.valueOf(response.getErrorNo()) < 0) {
            CommonUtils.showError(response.getErrorInfo());
        } else {
            dataHandler.setQuery(response);
            bindQuery(response);
        }
    }

    protected int getLayoutId() {
        return R.layout.winner_trade_list_activity;
    }

    protected void onRowClicked(int position) {
        // Reads the detail from response, the last reply stored by handleResponse.
        bindQuery(response, position);
    }

    protected void dispatchOtherEvent(INetworkEvent event) {
    	if (business != null)
    		business.handleOtherEvent(event);
    }

    protected TablePacket createPacket() {
        if (business != null)
            return business.onCreatePacket();
        return null;
    }
    
    public final TradeQuery getRowQuery(int position){
        // Returns the adapter's item at position as a TradeQuery, or null when no adapter is
        // attached.
        return adapter == null ? null : (TradeQuery)adapter.getItem(position);
    }
    
    protected void sendRequest(){
        // Stores the packet first because TablePageDataCallback reads and resends page.packet; a
        // null packet, as when no business exists, sends nothing.
        TablePacket packet = createPacket();
        if(packet != null){
            this.packet = packet;
            TradeDataHandler dh = getDataHandler();
            if(dh != null){
                dh.reset();
                dh.loadFirstPage();
            } else {
                RequestSender.send(packet, mHandler, true);
            }
        }
    }

    protected TradeDataHandler getDataHandler() {
        if (dataHandler == null)
            dataHandler = new TablePageDataCallback(this);
        return dataHandler;
    }
    
    public TradeListAdapter2 getAdapter() {
        return adapter;
    }
    
    @Override
    protected void handleEvent(INetworkEvent event) {
        // Until sendRequest stores a packet every event goes to the business; afterwards only
        // replies with that packet's function id update the list and end the refresh.
        if(packet == null || event.getFunctionId() != packet.getFunctionId()) 
            dispatchOtherEvent(event);
        else {
            handleResponse(event);
            listView.finishRefresh();
        }
    }

    @Override
    protected void initBusiness(){
    	// Builds business by reflection from the class named by the activity struct; it must
    	// extend TradeTableBusiness with a public AbstractTradePage constructor, and a failure is
    	// printed and leaves business null.
    	ActivityStruct struct = getActivityStruct();
    	if (struct instanceof ActivityClassProvider) {
			Class<TradeTableBusiness> c1 = TradeTableBusiness.class;
			Class c2 = ((ActivityClassProvider)struct).getBusinessClass();
			if (c1.isAssignableFrom(c2)) {
				try {
					business = (TradeTableBusiness) c2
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
        titleViews = new TextView[3];
        titleViews[0] = (TextView) findViewById(R.id.trade_list_title1);
        titleViews[1] = (TextView) findViewById(R.id.trade_list_title2);
        titleViews[2] = (TextView) findViewById(R.id.trade_list_title3);
        listView = (PullToRefreshListView) findViewById(R.id.trade_list);
        listView.setItemClickListener(itemClickListener);
        listView.setPageState(1, true, true);
        listView.setPagingHandler(getDataHandler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A request is sent on every resume, so returning to the page reloads from the first page.
        sendRequest();
    }

}
