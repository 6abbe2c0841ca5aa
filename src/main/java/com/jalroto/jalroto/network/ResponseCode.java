/*
 * Holds two shared string constants; SUCCESS is "0".
 */
package com.jalroto.jalroto.network;

public class ResponseCode {
	public static final String START_INDEX = "2";
	public static final String SUCCESS = "0";
}
