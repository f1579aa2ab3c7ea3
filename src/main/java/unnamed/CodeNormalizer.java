package unnamed;

/**
 * Expands the six middle characters of a short code into the long form. The sixth of them
 * determines where the zeros are inserted.
 */
public final class CodeNormalizer extends ProductCodeReader {

	public static final int[][] digitOrder = {
			{56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
			{7, 11, 13, 14, 19, 25, 28, 21, 22, 26},
	};

	/**
	 * Takes the short form of a code and returns its expanded form.
	 * @param code A string representing the short code.
	 * @return The expanded format.
	 */
	public static String normalize(String code) {
		// code must have at least 7 characters, or getChars throws.
		char id0 = code.charAt(0);
		char[] id = new char[6];
		code.getChars(1, 7, id, 0);

		StringBuilder sb = new StringBuilder(12)
				.append(id0); // Keep the first character
		switch (id[5]) {
			case '3':
			case '4':
				// For example, "1234563" keeps "123", adds "00000", then "45", giving
				// "12300000456".
				sb.append(id, 0, id[5] - '0');
				sb.append("00000");
				sb.append(id, id[5] - '0', 5 - id[5] + '0');
				break;
			case '0':
			case '1':
			case '2':
				// For example, "1234562" gives "1" + "23" + "2" + "0000" + "456".
				sb.append(id, 0, 2);
				sb.append(id[5]);
				sb.append("0000");
				sb.append(id, 2, 3);
				break;
			default:
				// For example, "1234567" gives "1234560000" + "7".
				sb.append(id, 0, 5);
				sb.append("0000");
				sb.append(id[5]);
				break;
		}

		if (code.length() >= 8) {
			sb.append(code.charAt(7)); // Keep the eighth character
		}
		return sb.toString();
	}
}
