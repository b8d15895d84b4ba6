package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the news server (sub-system 115): answers from the service tree
 * (info_services.txt) and the news items (info_items.txt). 20018: the services under the site
 * "vc_service_site", in site order (a parent before its sub-services). 20526: a service's items,
 * "limit" rows from the 0-based row offset "start". 20517: the same as index rows (with their
 * publish_index_key, the item's serial number) from the 1-based position "start". Given a
 * "serial_no" or "publish_index_key", 20526 and 20517 answer that one item with its "content".
 */
public class InfoService {

	private static final int SYS_INFO = 115;

	private final SeedTable services = SeedTable.load("info_services.txt");
	private final SeedTable items = SeedTable.load("info_items.txt");

	/** Answers a news request; null when it is not one of the news functions. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (request.getSubSystemNo() != SYS_INFO || (function != 20018 && function != 20526 && function != 20517)) {
			return null;
		}
		TablePacket answer = new TablePacket(SYS_INFO, function);
		if (function == 20018) {
			String site = field(request, "vc_service_site");
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> service : services.rows) {
				String serviceSite = service.get("vc_service_site");
				if (serviceSite.startsWith(site) && serviceSite.length() > site.length()) {
					found.add(service);
				}
			}
			Collections.sort(found, new Comparator<Map<String, String>>() {
				@Override
				public int compare(Map<String, String> a, Map<String, String> b) {
					return a.get("vc_service_site").compareTo(b.get("vc_service_site"));
				}
			});
			for (Map<String, String> service : found) {
				answer.appendRow();
				for (Map.Entry<String, String> f : service.entrySet()) {
					answer.setInfoByParam(f.getKey(), f.getValue());
				}
			}
			return answer;
		}
		String key = field(request, "serial_no").length() > 0 ? field(request, "serial_no") : field(request, "publish_index_key");
		if (key.length() > 0) {
			Map<String, String> item = items.first("serial_no", key);
			if (item == null) {
				return TradeService.error(request, "-1", "资讯" + key + "不存在");
			}
			putItem(answer, item);
			answer.setInfoByParam("content", item.get("content"));
			return answer;
		}
		List<Map<String, String>> found = items.find("service_no", field(request, "service_no"));
		int start = number(field(request, "start")) - (function == 20517 ? 1 : 0);
		int end = Math.min(found.size(), start + number(field(request, "limit")));
		for (int i = Math.max(0, start); i < end; i++) {
			putItem(answer, found.get(i));
		}
		return answer;
	}

	/** Appends the item's row: its serial number, index key, title, send date and lock flag. */
	private static void putItem(TablePacket answer, Map<String, String> item) {
		answer.appendRow();
		answer.setInfoByParam("serial_no", item.get("serial_no"));
		if (answer.getFunctionId() == 20517) {
			answer.setInfoByParam("publish_index_key", item.get("serial_no"));
		}
		answer.setInfoByParam("title", item.get("title"));
		answer.setInfoByParam("send_date", item.get("send_date"));
		answer.setInfoByParam("lock_flag", item.get("lock_flag"));
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
