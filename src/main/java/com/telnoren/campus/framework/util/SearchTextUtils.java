package com.telnoren.campus.framework.util;

public class SearchTextUtils {

	// Sunday算法
	public static boolean sunday(String dest, String pattern) {
		int i = 0;
		int j = 0;
		char destchars[] = dest.toCharArray();
		char patternchars[] = pattern.toCharArray();

		while (i <= dest.length() - pattern.length() + j) {
			if (destchars[i] == patternchars[j]) {
				if (j == pattern.length() - 1) {
					return i - j + 1 >= 0 ? true : false;
				} else {
					j++;
					i++;
				}
			} else {
				if (i == dest.length() - pattern.length() + j)
					break;
				// The char just past the window decides the shift. For example, with dest "abcabd"
				// and pattern "abd", 'c' mismatches, and 'a' at pattern index 0 moves i to 3,
				// where the match is found.
				char nextbit = destchars[pattern.length() + i - j];
				int nextbitindex = contains(patternchars, nextbit);
				if (nextbitindex == -1) {
					i = pattern.length() + i + 1 - j;
					j = 0;
					continue;
				}
				i = pattern.length() + i - nextbitindex - j;
				j = 0;

			}
		}

		return false;

	}

	private static int contains(char chars[], char target) {
		// Scans from the end, so the rightmost occurrence gives the smallest shift and no match is
		// skipped.
		for (int i = chars.length - 1; i >= 0; i--) {
			if (chars[i] == target)
				return i;
		}
		return -1;
	}
}
