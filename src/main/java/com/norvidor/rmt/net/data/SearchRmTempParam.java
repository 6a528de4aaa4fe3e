/*
 * Builds a query URL from keyword and timestamp: the keyword is URL-encoded as UTF-8, and the same
 * timestamp is sent raw and passed to CryptoUtils.generateToken, so the token always matches the
 * timestamp in its request.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchRmTempParam {
	private String keyword;
	private long timestamp;

	public String getUrlString() {
		String url = null;
		try {
			// The %1$s to %3$s slots are positional, so each argument fills exactly one place;
			// keyword and timestamp must be set before the call.
			url = String
					.format("https://ebackup.vendor.example/rest/1.0/share"
							+ "?method=query&keyword=%1$s&timestamp=%2$s&token=%3$s",
							URLEncoder.encode(keyword, "utf-8"), timestamp,
							CryptoUtils.generateToken(timestamp));
		} catch (UnsupportedEncodingException e) {
			// If encoding throws, url is never assigned and the method returns null.
			e.printStackTrace();
		}
		return url;
	}
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
