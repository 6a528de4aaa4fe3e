package com.norvidor.rmt.net.data;

import com.alibaba.fastjson.JSON;
import java.util.ArrayList;
import java.util.List;

public class AddSceneParam {

	private String command;
	private int index;
	private String name;
	private ArrayList<AddSceneStatusInfo> status;
	private List<AddSceneCodeInfo> code;

	/**
	 * The request as JSON text in bytes, the form the router takes it in.
	 */
	public byte[] getByte(AddSceneParam param) {
		return JSON.toJSONString(param).getBytes();
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<AddSceneStatusInfo> getStatus() {
		return status;
	}

	public void setStatus(ArrayList<AddSceneStatusInfo> status) {
		this.status = status;
	}

	public List<AddSceneCodeInfo> getCode() {
		return code;
	}

	public void setCode(List<AddSceneCodeInfo> code) {
		this.code = code;
	}
}
