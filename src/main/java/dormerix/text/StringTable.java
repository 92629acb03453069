package dormerix.text;

import java.io.InputStream;
import java.util.Hashtable;

// The game's texts: a table of KEY=value lines (UTF-8); the game has one
// language, English.
public final class StringTable {
	private Hashtable table = new Hashtable();

	public StringTable(String path) throws Exception {
		InputStream in = getClass().getResourceAsStream(path);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) {
			bytes.write(b);
		}
		in.close();
		String text = new String(bytes.toByteArray(), "UTF-8");
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = text.substring(start, end).trim();
			int eq = line.indexOf('=');
			if (eq > 0 && !line.startsWith("#")) {
				table.put(line.substring(0, eq), line.substring(eq + 1));
			}
			start = end + 1;
		}
	}

	// The text of the key; the key itself when it is missing.
	public final String get(int language, String key) {
		String text = (String) table.get(key);
		return text != null ? text : key;
	}
}
