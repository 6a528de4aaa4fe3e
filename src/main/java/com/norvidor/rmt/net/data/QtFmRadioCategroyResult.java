package com.norvidor.rmt.net.data;

import java.io.Serializable;
import java.util.List;

public class QtFmRadioCategroyResult {

	private int errorno;
	private List<QtFmRadioCategroyInfo> data;

	public int getErrorno() {
		return errorno;
	}

	public void setErrorno(int errorno) {
		this.errorno = errorno;
	}

	public List<QtFmRadioCategroyInfo> getData() {
		return data;
	}

	public void setData(List<QtFmRadioCategroyInfo> data) {
		this.data = data;
	}

	public static class QtFmRadioCategroyInfo implements Serializable {

		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
