package com.norvidor.rmt.net.data;

public class BaseResult {

	private int error;
	private int status;
	private String msg;

	/**
	 * True when the push server answered with status 0; a null result is a failure.
	 */
	public static boolean isSucc(BaseResult result) {
		return result != null && result.getStatus() == 0;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
