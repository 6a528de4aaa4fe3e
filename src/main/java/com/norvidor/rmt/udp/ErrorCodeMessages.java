package com.norvidor.rmt.udp;

import android.content.Context;

import com.norvidor.neutralapp.R;

/**
 * Turns a send or request result code into a message for the user.
 */
public final class ErrorCodeMessages {

	/**
	 * -7 (no answer) and -103 (timed out) mean the device could not be reached; any other code is
	 * shown with its number.
	 */
	public static String getErrorMessage(Context context, int code) {
		switch (code) {
		case -7:
		case -103:
			return context.getString(R.string.err_network);
		default:
			return context.getString(R.string.str_common_error_code, code);
		}
	}
}
