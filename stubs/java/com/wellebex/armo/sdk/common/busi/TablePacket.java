package com.wellebex.armo.sdk.common.busi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's table packet: a request or an answer of one function, held as rows of
 * named string fields (typed accessors of the subclasses map to snake_case fields, e.g.
 * setStockCode is "stock_code"), with the answer's error_no/error_info, the column titles and
 * the columns a list shows. Its byte form (JSON text) is this stand-in's own.
 */
public class TablePacket {

	protected int subSystemNo;
	protected int functionId;
	private final List<String> columns = new ArrayList<String>();
	private final List<String> titles = new ArrayList<String>();
	private final List<List<String>> rows = new ArrayList<List<String>>();
	private int[] listIndexs;
	private int index = 0;
	private String errorNo;
	private String errorInfo;

	public TablePacket() {
	}

	public TablePacket(int functionId) {
		this.functionId = functionId;
	}

	public TablePacket(int subSystemNo, int functionId) {
		this.subSystemNo = subSystemNo;
		this.functionId = functionId;
	}

	public TablePacket(byte[] body) {
		if (body == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
			subSystemNo = json.optInt("sub");
			functionId = json.optInt("fn");
			errorNo = json.has("error_no") ? json.getString("error_no") : null;
			errorInfo = json.has("error_info") ? json.getString("error_info") : null;
			JSONArray cols = json.getJSONArray("cols");
			JSONArray tits = json.getJSONArray("titles");
			for (int i = 0; i < cols.length(); i++) {
				columns.add(cols.getString(i));
				titles.add(tits.isNull(i) ? null : tits.getString(i));
			}
			JSONArray list = json.optJSONArray("list");
			if (list != null) {
				listIndexs = new int[list.length()];
				for (int i = 0; i < listIndexs.length; i++) {
					listIndexs[i] = list.getInt(i);
				}
			}
			JSONArray data = json.getJSONArray("rows");
			for (int r = 0; r < data.length(); r++) {
				JSONArray src = data.getJSONArray(r);
				List<String> row = new ArrayList<String>();
				for (int i = 0; i < src.length(); i++) {
					row.add(src.isNull(i) ? null : src.getString(i));
				}
				rows.add(row);
			}
		} catch (JSONException e) {
			errorNo = "-1";
			errorInfo = "bad packet: " + e.getMessage();
		}
	}

	/** The byte form that {@link #TablePacket(byte[])} reads back. */
	public byte[] toByteArray() {
		try {
			JSONObject json = new JSONObject();
			json.put("sub", subSystemNo);
			json.put("fn", functionId);
			if (errorNo != null) {
				json.put("error_no", errorNo);
			}
			if (errorInfo != null) {
				json.put("error_info", errorInfo);
			}
			json.put("cols", new JSONArray(columns));
			JSONArray tits = new JSONArray();
			for (String t : titles) {
				tits.put(t == null ? JSONObject.NULL : t);
			}
			json.put("titles", tits);
			if (listIndexs != null) {
				JSONArray list = new JSONArray();
				for (int i : listIndexs) {
					list.put(i);
				}
				json.put("list", list);
			}
			JSONArray data = new JSONArray();
			for (List<String> row : rows) {
				JSONArray r = new JSONArray();
				for (String v : row) {
					r.put(v == null ? JSONObject.NULL : v);
				}
				data.put(r);
			}
			json.put("rows", data);
			return json.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getSubSystemNo() {
		return subSystemNo;
	}

	public void setSubSystemNo(int subSystemNo) {
		this.subSystemNo = subSystemNo;
	}

	public int getFunctionId() {
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	/** The field's value in the current row; error_no and error_info also answer here. */
	public String getInfoByParam(String name) {
		int col = columns.indexOf(name);
		if (col >= 0 && index >= 0 && index < rows.size()) {
			return rows.get(index).get(col);
		}
		if ("error_no".equals(name)) {
			return errorNo;
		}
		if ("error_info".equals(name)) {
			return errorInfo;
		}
		return null;
	}

	/** Sets the field in the current row, adding the column, and a row when there is none. */
	public void setInfoByParam(String name, String value) {
		if ("error_no".equals(name)) {
			errorNo = value;
			return;
		}
		if ("error_info".equals(name)) {
			errorInfo = value;
			return;
		}
		int col = addColumn(name, null);
		if (rows.isEmpty()) {
			appendRow();
			index = 0;
		}
		rows.get(Math.max(0, Math.min(index, rows.size() - 1))).set(col, value);
	}

	public String getInfoByParam(int column) {
		return column >= 0 && column < columns.size() ? getInfoByParam(columns.get(column)) : null;
	}

	/** Adds a column with its title (or names it when it exists) and returns its index. */
	public int addColumn(String name, String title) {
		int col = columns.indexOf(name);
		if (col < 0) {
			columns.add(name);
			titles.add(title);
			for (List<String> row : rows) {
				row.add(null);
			}
			col = columns.size() - 1;
		} else if (title != null) {
			titles.set(col, title);
		}
		return col;
	}

	/** Appends an empty row and makes it current. */
	public void appendRow() {
		List<String> row = new ArrayList<String>();
		for (int i = 0; i < columns.size(); i++) {
			row.add(null);
		}
		rows.add(row);
		index = rows.size() - 1;
	}

	public List<String> getColumns() {
		return columns;
	}

	public int getRowCount() {
		return rows.size();
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void beforeFirst() {
		index = -1;
	}

	public boolean nextRow() {
		if (index + 1 < rows.size()) {
			index++;
			return true;
		}
		return false;
	}

	public boolean previousRow() {
		if (index > 0) {
			index--;
			return true;
		}
		return false;
	}

	public void deleteRow(int row) {
		if (row >= 0 && row < rows.size()) {
			rows.remove(row);
		}
	}

	/** Appends the other packet's rows, adding its columns. */
	public void addPacket(TablePacket other) {
		for (int r = 0; r < other.rows.size(); r++) {
			appendRow();
			for (int c = 0; c < other.columns.size(); c++) {
				int col = addColumn(other.columns.get(c), other.titles.get(c));
				rows.get(index).set(col, other.rows.get(r).get(c));
			}
		}
	}

	/** Column indexes that a list shows, in order. */
	public int[] getListIndexs() {
		return listIndexs;
	}

	public void setListIndexs(int[] listIndexs) {
		this.listIndexs = listIndexs;
	}

	/** A column's title, or null when it has none. */
	public String getShortTitle(int column) {
		return column >= 0 && column < titles.size() ? titles.get(column) : null;
	}

	/** The current row's value of a column. */
	public String getTradeContent(int column) {
		return getInfoByParam(column);
	}

	/** The answer's rows, or null when it carries none. */
	public Object getAnsDataObj() {
		return columns.isEmpty() ? null : getDataset();
	}

	public Dataset getDataset() {
		return new Dataset();
	}

	public String getErrorNo() {
		return errorNo == null ? "0" : errorNo;
	}

	public String getErrorNum() {
		return getErrorNo();
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/** The rows as JSON: "Rows" holds the column names, then the titles, then each row. */
	public class Dataset {
		public JSONObject toJSON() throws JSONException {
			JSONArray out = new JSONArray();
			JSONObject names = new JSONObject();
			JSONObject heads = new JSONObject();
			for (int i = 0; i < columns.size(); i++) {
				names.put(columns.get(i), columns.get(i));
				heads.put(columns.get(i), titles.get(i) == null ? "" : titles.get(i));
			}
			out.put(names);
			out.put(heads);
			for (List<String> row : rows) {
				JSONObject o = new JSONObject();
				for (int i = 0; i < columns.size(); i++) {
					o.put(columns.get(i), row.get(i) == null ? "" : row.get(i));
				}
				out.put(o);
			}
			JSONObject json = new JSONObject();
			json.put("Rows", out);
			return json;
		}
	}
}
