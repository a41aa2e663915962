package com.teltemex;

import java.util.ArrayList;
import java.util.Collections;

public class Utils {

	/**
	 * Shuffles the given list of questions and returns the first maxque of them.
	 * 
	 * @param arraylst
	 *            : List of question
	 * @param maxque
	 *            : max no of question u want
	 * @return the randomly picked questions
	 */
	public static ArrayList<String> getrandomquestion(
			ArrayList<String> arraylst, int maxque) {
		// This shuffles the caller's own list in place. maxque must not exceed its size, or get
		// throws IndexOutOfBoundsException.
		Collections.shuffle(arraylst);
		ArrayList<String> m_randomque = new ArrayList<String>();
		for (int j = 0; j < maxque; j++) {
			m_randomque.add(arraylst.get(j));
		}
		return m_randomque;
	}

}
