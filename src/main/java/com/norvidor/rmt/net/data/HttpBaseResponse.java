package com.norvidor.rmt.net.data;

public class HttpBaseResponse<T> {

	private int error;
	private String msg;
	private T respbody;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getRespbody() {
		return respbody;
	}

	public void setRespbody(T respbody) {
		this.respbody = respbody;
	}
}
