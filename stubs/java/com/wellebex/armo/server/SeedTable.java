package com.wellebex.armo.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for one table of the server's database: rows of named string fields, loaded from a
 * plain seed file on the class path under stubs/ (tab-separated text, the first line names the
 * columns, lines starting with # are skipped).
 */
public class SeedTable {

	public final List<String> columns = new ArrayList<String>();
	public final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

	public SeedTable(String... columns) {
		this.columns.addAll(Arrays.asList(columns));
	}

	/** Loads stubs/name from the class path. */
	public static SeedTable load(String name) {
		InputStream in = SeedTable.class.getResourceAsStream("/stubs/" + name);
		if (in == null) {
			throw new IllegalStateException("seed file missing: stubs/" + name);
		}
		SeedTable table = new SeedTable();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] cells = line.split("\t", -1);
				if (table.columns.isEmpty()) {
					table.columns.addAll(Arrays.asList(cells));
					continue;
				}
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < table.columns.size(); i++) {
					row.put(table.columns.get(i), i < cells.length ? cells[i].trim() : "");
				}
				table.rows.add(row);
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return table;
	}

	/** Rows whose fields equal every given name/value pair. */
	public List<Map<String, String>> find(String... nameValues) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			boolean match = true;
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				if (!nameValues[i + 1].equals(row.get(nameValues[i]))) {
					match = false;
				}
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row matching, or null. */
	public Map<String, String> first(String... nameValues) {
		List<Map<String, String>> found = find(nameValues);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row holding the given fields (other columns empty) and returns it. */
	public Map<String, String> add(Map<String, String> fields) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (String column : columns) {
			String value = fields.get(column);
			row.put(column, value == null ? "" : value);
		}
		rows.add(row);
		return row;
	}
}
