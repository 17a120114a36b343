/*
 * Stand-in for the app's backend server, which can't be had here: the server's data store.
 * Each table is a text file tables/NAME.txt of records, one "key=value" per line, records
 * separated by a blank line, "#" lines are comments, "\n" in a value stands for a line break and
 * "@-Nd" for the time N days before the server started (so seeded dates stay recent).
 * Every change is written back at once.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

	final File dir;

	private final Map<String, List<Map<String, String>>> tables = new HashMap<>();

	Store(File dir) {
		this.dir = dir;
	}

	/** the records of a table (an empty, new table if it has no file). */
	synchronized List<Map<String, String>> table(String name) {
		List<Map<String, String>> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<>();
			File f = file(name);
			if (f.exists()) {
				Map<String, String> rec = null;
				try {
					for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
						if (line.trim().isEmpty()) {
							rec = null;
						} else if (!line.startsWith("#") && line.indexOf('=') > 0) {
							int eq = line.indexOf('=');
							if (rec == null) {
								rec = new LinkedHashMap<>();
								t.add(rec);
							}
							String v = line.substring(eq + 1).replace("\\n", "\n");
							if (v.matches("@-\\d+d")) {
								v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
										System.currentTimeMillis() - 86400000L
												* Integer.parseInt(v.substring(2, v.length() - 1))));
							}
							rec.put(line.substring(0, eq).trim(), v);
						}
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
			tables.put(name, t);
		}
		return t;
	}

	/** the records of a table whose key has value. */
	synchronized List<Map<String, String>> where(String name, String key, String value) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> r : table(name)) {
			if (value.equals(r.get(key))) {
				list.add(r);
			}
		}
		return list;
	}

	synchronized Map<String, String> first(String name, String key, String value) {
		List<Map<String, String>> list = where(name, key, value);
		return list.isEmpty() ? null : list.get(0);
	}

	/** adds rec, giving it the next number under idKey when it has none. */
	synchronized Map<String, String> add(String name, Map<String, String> rec, String idKey) {
		if (idKey != null && (rec.get(idKey) == null || rec.get(idKey).isEmpty())) {
			int max = 0;
			for (Map<String, String> r : table(name)) {
				max = Math.max(max, Util.toInt(r.get(idKey)));
			}
			rec.put(idKey, String.valueOf(max + 1));
		}
		table(name).add(rec);
		save(name);
		return rec;
	}

	synchronized void save(String name) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> r : table(name)) {
			for (Map.Entry<String, String> e : r.entrySet()) {
				String v = e.getValue() == null ? "" : e.getValue();
				sb.append(e.getKey()).append('=').append(v.replace("\r", "").replace("\n", "\\n"))
						.append('\n');
			}
			sb.append('\n');
		}
		try {
			file(name).getParentFile().mkdirs();
			Files.write(file(name).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private File file(String name) {
		return new File(dir, "tables/" + name + ".txt");
	}
}
