/*
 * Shows the user's stored watchlist for editing. Entries read from the my-stock manager are split
 * into a code list and per-code check flags, and their quote fields are requested with `handler`
 * as the receiver. The user can check entries and delete them, reorder them through the
 * intercepting list view, or upload and download the list after a confirmation dialog. `codes`,
 * `names` and `checkedFlags` are parallel state shared with the adapter and with the helper
 * listeners and runnables, each of which is built around this activity.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.ListViewInterceptor;
import com.wellebex.winner.application.widget.ListViewInterceptorCallback;
import com.wellebex.winner.application.widget.ListViewInterceptorListener;
import com.wellebex.winner.request.QuoteRequest;
import com.wellebex.winner.tools.ConfigHelper;
import com.wellebex.winner.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自选股编辑页面.
 */
public class EditMyStockActivity extends AbstractActivity {

	Map<String, Boolean> selectionMap = new HashMap<String, Boolean>();

	private Button uploadButton;

	private Button downloadButton;

	private Button deleteButton;

	int mode = 0;

	StockListAdapter adapter = null;

	ListViewInterceptor stockListView;

	/**
	 * Matched to `codes` by position but may be shorter, so every reader checks its size before
	 * indexing.
	 */
	ArrayList<String> names = new ArrayList<String>();

	ArrayList<String> codes = new ArrayList<String>();

	/**
	 * Maps each code to the string "true" or "false". `loadData` builds a new map each time it
	 * runs. Two stored items with the same code share one flag.
	 */
	HashMap<String, String> checkedFlags;
	
	CheckBox selectAllCheckBox;

	/**
	 * One listener serves the upload, download and delete buttons and the select-all box.
	 */
	private View.OnClickListener clickListener = new PageController(this);

	/**
	 * Turns stored "type-code" items into `CodeInfo` objects, for example "1-600000" gives code
	 * "600000" with type 1. Null items and items whose dash is missing or first are skipped, and
	 * so is any item whose type part fails to parse as an integer. Only the text between the first
	 * and second dash is used as the code.
	 */
	private ArrayList<CodeInfo> parseCodeInfos(String[] items){
		ArrayList<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		for (String item : items) {
			if(item != null && item.indexOf('-') > 0){
				String[] codeType = item.split("-");
				try {
					codeInfos.add(new CodeInfo(codeType[1], Integer.valueOf(codeType[0]).shortValue()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return codeInfos;
	}

	/**
	 * Passed to `QuoteRequest` in `loadData` as the target of the field request.
	 */
	Handler handler = new StockNameHandler(this);

	/**
	 * Walks backwards so that removing index p never shifts an index still to be visited. For
	 * example, with [a,b,c] and a and c checked, it removes c at 2, then a at 0. Each removed code
	 * is also dropped from the my-stock manager, and the name at that position only if one exists.
	 * The adapter is notified only when something was removed, but select-all is always cleared.
	 */
	final void deleteSelected() {
		boolean nothingSelected = true;
		for (int p = codes.size() - 1; p >= 0; p--) {

			// Needs a flag for every code, which `loadData` provides.
			if (checkedFlags.get(codes.get(p)).equals("true")) {
				getWinnerApplication().getMyStockManager().removeStock(codes.get(p));
				codes.remove(p);
				if (names.size() > p) {
					names.remove(p);
				}
				nothingSelected = false;
			}

		}
		if (nothingSelected) {
			// The warning wording follows the product, commodity or stock edition of the runtime
			// config.
			if (WinnerApplication.getInstance().getRuntimeConfig().isProductVersion()) {
				Tools.showToast("请选中需删除的产品!");
			} else if (WinnerApplication.getInstance().getRuntimeConfig().isCommodityVersion()) {
				Tools.showToast("请选中需删除的商品!");
			} else {
				Tools.showToast("请选中需删除的股票!");
			}

		} else {
			adapter.notifyDataSetChanged();
		}
		selectAllCheckBox.setChecked(false);
	}

	/**
	 * Chooses the prompt from `isProductMyStock` and `isCommodityMyStock`, which are different
	 * flags from the edition checks in `deleteSelected`. The positive button hands control to
	 * `DeleteConfirmListener`.
	 */
	final void confirmDelete() {
		String message = "是否删除选中的自选股？";
		if (WinnerApplication.getInstance().getRuntimeConfig().isProductMyStock()) {
			message = "是否删除选中的自选产品？";
		} else if(WinnerApplication.getInstance().getRuntimeConfig().isCommodityMyStock()){
			message = "是否删除选中的商品？";
		}

		new AlertDialog.Builder(this).setTitle("提示").setMessage(
				message).setPositiveButton("确定",
				new DeleteConfirmListener(this)).setNegativeButton("取消",
				new DeleteCancelListener(this)).show();

	}


	/**
	 * `loadData` replaces `codes` with a new list, so the adapter must be built after it runs.
	 * Otherwise the adapter would keep showing the old list. The adapter is attached on the UI
	 * thread.
	 */
	final void refreshList() {
			loadData();

			adapter = new StockListAdapter(EditMyStockActivity.this, codes,
					names);
			runOnUiThread(new ShowAdapterRunnable(this));
	}

	/**
	 * Returns true for an empty list, since no flag is then found to be "false".
	 */
	final boolean isAllChecked() {
		for (int i = 0; i < codes.size(); i++) {
			if (checkedFlags.get(codes.get(i)).equals("false")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * When config key "mystockdefendtype" is "1", the upload is tied to the fund account of the
	 * current trade session. With no session or an empty account, a login prompt is shown instead.
	 * With an account, the account is passed to the confirm listener. Any other config value uses
	 * a plain confirmation without an account.
	 */
	public void uploadToServer(){
		if("1".equals(ConfigHelper.getInstance(getApplicationContext()).getValue("mystockdefendtype"))){
			String userinfo = null;
			if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null){
				userinfo = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getFundAccount();
			}
			if(TextUtils.isEmpty(userinfo)){
        		new AlertDialog.Builder(EditMyStockActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("您未曾登录过交易！请登录交易后上传我的自选。")
                .setCancelable(true)
                .setPositiveButton("登录交易", new UploadLoginListener(this))
                .setNegativeButton(android.R.string.cancel, new UploadLoginCancelListener(this))
                .setTitle("提示")
                .show();

        	}else{
	    		AlertDialog.Builder builder = new AlertDialog.Builder(EditMyStockActivity.this)
	            .setIcon(android.R.drawable.ic_dialog_alert)
	            .setMessage("确定上传自选股至服务器？\n服务器自选股将被覆盖。")
	            .setCancelable(true)
	            .setPositiveButton(android.R.string.ok, new UserUploadConfirmListener(this, userinfo))
	            .setNegativeButton(android.R.string.cancel, null);
	            builder.setTitle("信息提示");
	            builder.show();
        	}
		}else{
    		AlertDialog.Builder builder = new AlertDialog.Builder(EditMyStockActivity.this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage("确定上传自选股至服务器？\n服务器自选股将被覆盖。")
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok, new UploadConfirmListener(this))
            .setNegativeButton(android.R.string.cancel, null);
            builder.setTitle("信息提示");
            builder.show();
		}
	}

    /**
     * Works on the manager's stored array, not on `codes`, and shifts the entries between both
     * positions by one. For example, [a,b,c,d,e] moved from 3 to 1 gives [a,d,b,c,e], and moved
     * from 1 to 3 gives [a,c,d,b,e]. Both positions must lie inside the array.
     */
    protected void moveItem(int fromPosition, int toPosition) {
    	// Shift the entries between both positions and store the new order.
    	String[] codes = getWinnerApplication().getMyStockManager().getStockCodes();
    	if(fromPosition > toPosition){
    		String moved = codes[fromPosition];
    		while(fromPosition > toPosition){
    			codes[fromPosition] = codes[fromPosition-1];
    			fromPosition = fromPosition-1;
    		}
    		codes[toPosition] = moved;
    	}else{
    		String moved = codes[fromPosition];
    		while(fromPosition < toPosition){
    			codes[fromPosition] = codes[fromPosition+1];
    			fromPosition = fromPosition+1;
    		}
    		codes[toPosition] = moved;
    	}
    	// Joins the items with commas and then strips the last comma, so [a,d] is saved as "a,d".
    	String data = "";
    	for(String item : codes){
    		data += item+",";
    	}
    	if(data.endsWith(","))
    		data = data.substring(0, data.length() - 1);
    	getWinnerApplication().getMyStockManager().saveStockCodes(data);
    }

	/**
	 * Mirrors `uploadToServer`: it follows the same config and account branches, but uses the
	 * download listeners and a prompt about overwriting the local list.
	 */
	public void downloadFromServer(){
		if("1".equals(ConfigHelper.getInstance(getApplicationContext()).getValue("mystockdefendtype"))){
			String userinfo = null;
			if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null){
				userinfo = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getFundAccount();
			}
        	if(TextUtils.isEmpty(userinfo)){
        		new AlertDialog.Builder(EditMyStockActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("您未曾登录过交易！请登录交易后下载我的自选。")
                .setCancelable(true)
                .setPositiveButton("登录交易", new DownloadLoginListener(this))
                .setNegativeButton(android.R.string.cancel, new DownloadLoginCancelListener(this))
                .setTitle("提示")
                .show();
        	}else{
	            AlertDialog.Builder builder = new AlertDialog.Builder(EditMyStockActivity.this)
	            .setIcon(android.R.drawable.ic_dialog_alert)
	            .setMessage("确定下载自选股至本地？\n本地自选股将被覆盖。")
	            .setCancelable(true)
	            .setPositiveButton(android.R.string.ok, new UserDownloadConfirmListener(this, userinfo))
	            .setNegativeButton(android.R.string.cancel, null);
	            builder.setTitle("信息提示");
	            builder.show();
        	}
        }else{
	        AlertDialog.Builder builder = new AlertDialog.Builder(EditMyStockActivity.this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setMessage("确定下载自选股至本地？\n本地自选股将被覆盖。")
	        .setCancelable(true)
	        .setPositiveButton(android.R.string.ok, new DownloadConfirmListener(this))
	        .setNegativeButton(android.R.string.cancel, null);
	        builder.setTitle("信息提示");
	        builder.show();
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quote_mystock_edit);
		stockListView = (ListViewInterceptor) findViewById(R.id.edit_mystock_list);
		stockListView.setInterceptorListener(listListener);
		stockListView.setInterceptorCallback(listCallback);
		uploadButton = (Button) findViewById(R.id.upload_mystock);
		downloadButton = (Button) findViewById(R.id.download_mystock);
		deleteButton = (Button) findViewById(R.id.download_mystock_delete);
		selectAllCheckBox=(CheckBox)findViewById(R.id.all_stock_check_box);
		uploadButton.setOnClickListener(clickListener);
		downloadButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		selectAllCheckBox.setOnClickListener(clickListener);

		// INVISIBLE hides the sync buttons but keeps their space in the layout.
		if (getWinnerApplication().getRuntimeConfig().isMyStockSyncHidden()) {

			findViewById(R.id.mystock_updown).findViewById(
					R.id.upload_mystock).setVisibility(View.INVISIBLE);
			findViewById(R.id.mystock_updown).findViewById(
					R.id.download_mystock).setVisibility(View.INVISIBLE);
		}

		// Runs last, after every view it uses has been found and wired.
		refreshList();
	}

	/**
	 * Keeps the text after the first dash of each stored item as its code and starts every code
	 * unchecked. `names` is not reset here.
	 */
	public void loadData() {
		String[] items = getWinnerApplication().getMyStockManager().getStockCodes();
		codes = new ArrayList<String>();
		checkedFlags = new HashMap<String, String>();
		for (String item : items) {
			if(item != null && item.indexOf('-') > 0){
				checkedFlags.put(item.substring(item.indexOf('-')+1), "false");
				codes.add(item.substring(item.indexOf('-')+1));
			}
			
		}
		// Posted to the UI thread because `loadData` may run elsewhere, as in `refreshList`.
		runOnUiThread(new ResetAdapterRunnable(this));
		// The request is built from the raw items, using the same filter as above, with the field
		// list {1}.
		ArrayList<CodeInfo> list =parseCodeInfos( items);
		QuoteRequest.requestFields(list,
				new byte[]{1}, null,
				 handler);

	}

	private ListViewInterceptorListener listListener = new EditListListener(this);

	/**
	 * Checks each list separately because `names` may lag behind `codes`.
	 */
	private void bindStockItem(final StockItemHolder holder, int position) {

		if (position < codes.size()) {
			holder.codeView.setText(codes.get(position));
			holder.checkBox.setChecked(isTrue(checkedFlags.get(codes.get(position))));

		}
		if (position < names.size()) {
			holder.nameView.setText(names.get(position));
		}

	}

	/**
	 * Flags are stored as strings, so a missing entry here would throw.
	 */
	private boolean isTrue(String string) {
		return string.equals("true");
	}

	@Override
	public void onExitSoftBoard() {
		// Reloads after the soft keyboard closes, which rebuilds `codes` and clears every check.
		loadData();
	}

	@Override
	public CharSequence getCustomeTitle() {

		return "编辑自选";
	}

	private ListViewInterceptorCallback listCallback = new EditListCallback(this);

}
