/*
 * Adds no behaviour to CSVFile; it only passes the stream to the parent constructor.
 */
package com.sylalin.visakhapatnam_citybus;

import java.io.InputStream;

/**
 * Reads the bus stop coordinates CSV, the same way as CSVFile.
 */
public class CSVFile1 extends CSVFile {
	public CSVFile1(InputStream inputStream) {
		super(inputStream);
	}
}
