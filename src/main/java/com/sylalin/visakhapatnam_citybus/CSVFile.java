/*
 * Turns a whole input stream into a list of string arrays in a single pass. read consumes the
 * stream and then closes it, so each CSVFile is read only once.
 */
package com.sylalin.visakhapatnam_citybus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a CSV stream: one String[] per line, fields split on commas, empty ones kept.
 */
public class CSVFile {
	InputStream inputStream;
	public CSVFile(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public List<String[]> read() {
		List<String[]> resultList = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			String csvLine;
			while ((csvLine = reader.readLine()) != null) {
				// The limit of -1 keeps trailing empty fields, so "38,RTC Complex," gives three
				// fields with the last one "". With the default limit, that last field would be
				// dropped.
				resultList.add(csvLine.split(",", -1));
			}
			reader.close();
		} catch (IOException ex) {
			// The checked IOException is rethrown unchecked, so callers of read declare nothing.
			throw new RuntimeException("Error in reading CSV file: " + ex);
		}
		return resultList;
	}
}
